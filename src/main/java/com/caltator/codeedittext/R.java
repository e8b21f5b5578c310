package com.caltator.codeedittext;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int cet_codeMaskChar = 2130968857;
        public static int cet_codePlaceholder = 2130968858;
        public static int cet_maskTheCode = 2130968859;
        public static int cet_scrollDurationInMillis = 2130968860;
    }

    public static final class styleable {
        private styleable() {}
	public static int[] CodeEditText = {
            16843087, 16843104, 16843296, 2130968857, 2130968858, 2130968859,
            2130968860
    };
        public static int CodeEditText_android_text = 0;
        public static int CodeEditText_android_maxLength = 1;
	public static int CodeEditText_android_inputType = 2;
        public static int CodeEditText_cet_codeMaskChar = 3;
        public static int CodeEditText_cet_codePlaceholder = 4;
        public static int CodeEditText_cet_maskTheCode = 5;
        public static int CodeEditText_cet_scrollDurationInMillis = 6;
    }

    public static final class color {
        private color() {}

        public static int code_edit_text_bottom_line = 2131099743;
        public static int transparent = 2131100652;
    }

    public static final class layout {
        private layout() {}

        public static int item_code_edit_text = 2131558606;
        public static int layout_code_edit_text = 2131558637;
    }

    public static final class id {
        private id() {}

        public static int editCodeReal = 2131362403;
        public static int hsvCodeWrapperScroller = 2131363370;
        public static int llCodeWrapper = 2131363494;
        public static int tvCode = 2131365331;
    }
}
