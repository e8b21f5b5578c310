// Stand-in for the ChatKit library (not served by any registry): only the members this app calls.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/** A message text field followed by a send button. */
public class MessageInput extends LinearLayout {

    private EditText inputEditText;
    private ImageButton button;

    public MessageInput(Context context) {
        super(context);
        init(context);
    }

    public MessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MessageInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Builds the row in code and ignores any XML attributes, unlike ChatKit's MessageInput, which
     * reads its styling attributes and keeps the send button disabled while the text is empty.
     */
    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inputEditText = new EditText(context);
        inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        inputEditText.setMaxLines(5);
        addView(inputEditText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        button = new ImageButton(context);
        button.setImageResource(android.R.drawable.ic_menu_send);
        button.setBackground(null);
        addView(button, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public EditText getInputEditText() {
        return inputEditText;
    }

    public ImageButton getButton() {
        return button;
    }
}
