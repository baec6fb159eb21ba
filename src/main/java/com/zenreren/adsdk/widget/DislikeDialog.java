/*
 * Builds the whole dialog in the constructor. It copies the filter words out of the DislikeInfo,
 * shows each one as a plain list row, and on a tap hands the word at that position to the item
 * listener, then dismisses. The click handler reads the listener field at tap time, so the setters
 * can be called after construction.
 */
package com.zenreren.adsdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bykv.vk.openvk.DislikeInfo;
import com.bykv.vk.openvk.FilterWord;
import com.bykv.vk.openvk.PersonalizationPrompt;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲广告的"不感兴趣"弹窗: 列出广告的过滤词, 点一项即回调并关闭
 */
public class DislikeDialog extends Dialog {
    /**
     * Own copy of the words; a row's adapter position indexes straight into it, because names is
     * built from it in the same order.
     */
    private final List<FilterWord> filterWords = new ArrayList<>();
    private OnDislikeItemClick onDislikeItemClick;
    private OnPersonalizationPromptClick onPersonalizationPromptClick;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        filterWords.addAll(dislikeInfo.getFilterWords());
        setTitle("不感兴趣");
        ListView listView = new ListView(context);
        List<String> names = new ArrayList<>();
        for (FilterWord word : filterWords) {
            // The row text is whatever FilterWord's toString gives; String.valueOf prints a null
            // entry as "null" instead of throwing.
            names.add(String.valueOf(word));
        }
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onDislikeItemClick != null) {
                    // The position is taken from the clicked row, so it is always within
                    // filterWords, which has exactly one entry per row.
                    onDislikeItemClick.onItemClick(filterWords.get(position));
                }
                // Runs whether or not a listener is set, so a tap always closes the dialog.
                dismiss();
            }
        });
        setContentView(listView);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }

    public void setOnPersonalizationPromptClick(OnPersonalizationPromptClick onPersonalizationPromptClick) {
        this.onPersonalizationPromptClick = onPersonalizationPromptClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord word);
    }

    public interface OnPersonalizationPromptClick {
        void onClick(PersonalizationPrompt prompt);
    }
}
