/*
 * Builds a vertical list of tappable text rows from the ad's DislikeInfo, a row per filter word
 * followed by at most one row for the personalization prompt, and makes that list the dialog's
 * whole content. Each row keeps the object it stands for. A tap hands that object to whichever of
 * the two listeners, set through the setters, matches its type, then closes the dialog.
 */
package com.cytemex.hourglass.csj;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

/**
 * The custom dislike dialog: one line for each of the ad's filter words and one for its
 * personalization prompt. A tap calls the matching listener and closes the dialog.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {
    /**
     * Holds the rows in the order they were added.
     */
    private final LinearLayout list;
    private OnDislikeItemClick mOnDislikeItemClick;
    private OnPersonalizationPromptClick mOnPersonalizationPromptClick;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // Filter words come first, in list order; an empty list leaves only the prompt row, or an
        // empty dialog when there is no prompt either.
        for (FilterWord filterWord : dislikeInfo.getFilterWords()) {
            addItem(filterWord.getName(), filterWord);
        }
        PersonalizationPrompt prompt = dislikeInfo.getPersonalizationPrompt();
        if (prompt != null) {
            addItem(prompt.getName(), prompt);
        }
        setContentView(list);
    }

    /**
     * The click handler keeps choice and later sorts it by type, so it must be a FilterWord or a
     * PersonalizationPrompt.
     */
    private void addItem(String text, final Object choice) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setPadding(48, 32, 48, 32);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither listener is checked for null, so the matching setter must be called
                // before the user can tap a row of that kind.
                if (choice instanceof FilterWord) {
                    mOnDislikeItemClick.onItemClick((FilterWord) choice);
                } else {
                    mOnPersonalizationPromptClick.onClick((PersonalizationPrompt) choice);
                }
                // The dialog closes only after the listener returns, whichever row was tapped.
                dismiss();
            }
        });
        list.addView(item);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        mOnDislikeItemClick = onDislikeItemClick;
    }

    public void setOnPersonalizationPromptClick(OnPersonalizationPromptClick onPersonalizationPromptClick) {
        mOnPersonalizationPromptClick = onPersonalizationPromptClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    public interface OnPersonalizationPromptClick {
        void onClick(PersonalizationPrompt personalizationPrompt);
    }
}
