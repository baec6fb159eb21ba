package com.box.wififull.api;

import a.b.h0;
import a.b.i0;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Provider with no data: queries, type lookups and inserts return null, and deletes and updates
 * report zero rows.
 */
public class BdFileProvider extends ContentProvider {
  @Override public boolean onCreate() {
    // Returning false reports that the provider did not load.
    return false;
  }

  @i0 @Override
  public Cursor query(@h0 Uri uri, @i0 String[] projection, @i0 String selection,
      @i0 String[] selectionArgs, @i0 String sortOrder) {
    return null;
  }

  @i0 @Override public String getType(@h0 Uri uri) {
    return null;
  }

  @i0 @Override public Uri insert(@h0 Uri uri, @i0 ContentValues values) {
    return null;
  }

  @Override public int delete(@h0 Uri uri, @i0 String selection, @i0 String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(@h0 Uri uri, @i0 ContentValues values, @i0 String selection,
      @i0 String[] selectionArgs) {
    return 0;
  }
}
