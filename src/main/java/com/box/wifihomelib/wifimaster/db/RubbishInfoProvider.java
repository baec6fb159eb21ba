/*
 * Static helpers between callers and AppRubbishDao that transform RubbishInfo fields as rows go
 * into and come out of the shared database. Each load method runs a DAO query, passes every
 * returned row through encode(), which overwrites its fields in place, and then keeps or filters
 * the row. The package filters compare against the package name after encode() has replaced it.
 * saveRubbishes relabels and transforms each row before a single batched insert.
 */
package com.box.wifihomelib.wifimaster.db;

import android.text.TextUtils;

import app.lib.common.util.path.codec.PathCodec;
import app.lib.common.crypto.CipherUtil;
import app.lib.common.crypto.SecretUtil;

import com.box.wifihomelib.entity.RubbishInfo;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

public class RubbishInfoProvider {

    /**
     * Changes the object in place and returns nothing. appname and packagename are always passed
     * to encryptText, while rp is left unchanged when null or empty. If CipherUtil throws
     * GeneralSecurityException, the stack trace is printed and filePath keeps its previous value.
     */
    public static void encode(RubbishInfo rubbishInfo) {
        rubbishInfo.packagename = SecretUtil.encryptText(rubbishInfo.packagename);
        if (!TextUtils.isEmpty(rubbishInfo.rp)) {
            rubbishInfo.rp = SecretUtil.encryptText(rubbishInfo.rp);
        }
        rubbishInfo.appname = SecretUtil.encryptText(rubbishInfo.appname);
        try {
            rubbishInfo.filePath = CipherUtil.encrypt(SecretUtil.encryptBytes("com.all.cleaner".getBytes()), rubbishInfo.filePath);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every item is forced to type TYPE_VIDEO, and the caller's objects are changed in place
     * before the batch insert. appname and packagename must be non-null because getBytes() is
     * called on them, which uses the platform default charset. rp is skipped when null or empty.
     */
    public static void saveRubbishes(List<RubbishInfo> rubbishes) {
        List<RubbishInfo> videoRubbishes = new ArrayList<>();
        for (RubbishInfo rubbishInfo : rubbishes) {
            rubbishInfo.type = "TYPE_VIDEO";
            rubbishInfo.filePath = PathCodec.encode(rubbishInfo.filePath);
            rubbishInfo.appname = SecretUtil.encryptBytes(rubbishInfo.appname.getBytes());
            rubbishInfo.packagename = SecretUtil.encryptBytes(rubbishInfo.packagename.getBytes());
            if (!TextUtils.isEmpty(rubbishInfo.rp)) {
                rubbishInfo.rp = SecretUtil.encryptBytes(rubbishInfo.rp.getBytes());
            }
            videoRubbishes.add(rubbishInfo);
        }
        AppRubbishDataBase
                .getAppRubbishDataBase()
                .getAppRubbishDao()
                .insert(videoRubbishes);
    }

    public static void deleteApkRubbishes() {
        AppRubbishDataBase
                .getAppRubbishDataBase()
                .getAppRubbishDao()
                .deleteApk();
    }

    public static List<RubbishInfo> loadResidueRubbish(List<String> packages) {
        List<RubbishInfo> result = new ArrayList<>();
        List<RubbishInfo> rubbishes = AppRubbishDataBase
                .getAppRubbishDataBase()
                .getAppRubbishDao()
                .selectType("TYPE_RESIDUE");
        for (RubbishInfo rubbishInfo : rubbishes) {
            encode(rubbishInfo);
            // Keeps only residue rows whose transformed package name is not in packages. For
            // example, if packages holds row A's transformed name, row A is dropped and row B is
            // kept.
            if (!packages.contains(rubbishInfo.packagename)) {
                result.add(rubbishInfo);
            }
        }
        return result;
    }

    public static List<RubbishInfo> loadAdRubbishes(List<String> packages) {
        List<RubbishInfo> result = new ArrayList<>();
        List<RubbishInfo> rubbishes = AppRubbishDataBase
                .getAppRubbishDataBase()
                .getAppRubbishDao()
                .selectType("TYPE_AD");
        for (RubbishInfo rubbishInfo : rubbishes) {
            encode(rubbishInfo);
            // The reverse of the residue filter: only rows whose transformed package name appears
            // in packages are returned.
            if (packages.contains(rubbishInfo.packagename)) {
                result.add(rubbishInfo);
            }
        }
        return result;
    }

    public static List<RubbishInfo> loadVideoRubbish() {
        List<RubbishInfo> result = new ArrayList<>();
        List<RubbishInfo> rubbishes = AppRubbishDataBase
                .getAppRubbishDataBase()
                .getAppRubbishDao()
                .selectType("TYPE_VIDEO");
        for (RubbishInfo rubbishInfo : rubbishes) {
            encode(rubbishInfo);
            result.add(rubbishInfo);
        }
        return result;
    }

    /**
     * The query matches packageName against pn as stored, before encode() transforms the returned
     * rows.
     */
    public static List<RubbishInfo> loadPkgRubbish(String packageName) {
        List<RubbishInfo> result = new ArrayList<>();
        List<RubbishInfo> rubbishes = AppRubbishDataBase
                .getAppRubbishDataBase()
                .getAppRubbishDao()
                .selectPkg(packageName);
        for (RubbishInfo rubbishInfo : rubbishes) {
            encode(rubbishInfo);
            result.add(rubbishInfo);
        }
        return result;
    }

    /**
     * Covers only rows whose gt is one of the four labels in selectRubbish, then keeps those whose
     * transformed package name is in packages.
     */
    public static List<RubbishInfo> loadAllRubbishes(List<String> packages) {
        List<RubbishInfo> result = new ArrayList<>();
        List<RubbishInfo> rubbishes = AppRubbishDataBase
                .getAppRubbishDataBase()
                .getAppRubbishDao()
                .selectRubbish();
        for (RubbishInfo rubbishInfo : rubbishes) {
            encode(rubbishInfo);
            if (packages.contains(rubbishInfo.packagename)) {
                result.add(rubbishInfo);
            }
        }
        return result;
    }
}
