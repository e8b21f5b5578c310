// Stand-in for the android-reactions library (not served by any registry): only the members this app calls.
package com.github.pgreze.reactions;

/** Where the reactions popup is placed. */
public enum PopupGravity {
    /** Aligned with the left edge of the parent view. */
    PARENT_LEFT
}
