/*
 * One click listener class serves seven targets; type picks the branch and fixes which class
 * target must be. Cases 0 to 3 and 5 hand the click to fragment, view holder, activity or t3
 * handlers. Case 4 clears the text of an EditText held by a d_2 target and then calls its q(), and
 * the default case flips a u_2 target's TextView between masked and plain text.
 */
package com.fenlemex.tinyMealsApp;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import t3.d_2;
import t3.u_2;

public final class MultiClickListener implements View.OnClickListener {
  public final int type;
  /**
   * Object because its class depends on type; each branch casts it, so a target that does not
   * match its type throws ClassCastException on click.
   */
  public final Object target;

  public MultiClickListener(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (this.type) {
      case 0:
        BottomSheetFragment.dispatchAddCommentClick((BottomSheetFragment) this.target, view);
        return;
      case 1:
        ((ChefsFragment.ChefsViewHolder) this.target).handleCardClick(view);
        return;
      case 2:
        ((HomeFragment.CategoriesViewHolder) this.target).handleClick(view);
        return;
      case 3:
        MainActivity.restartSplash((MainActivity) this.target, view);
        return;
      case 4:
        d_2 textDelegate = (d_2) this.target;
        EditText editText = textDelegate.i;
        // Without an EditText the click does nothing at all, q() included.
        if (editText != null) {
          Editable text = editText.getText();
          // A null Editable is skipped, but q() still runs.
          if (text != null) {
            text.clear();
          }
          textDelegate.q();
          return;
        }
        return;
      case 5:
        ((t3.j_2) this.target).u();
        return;
      default:
        u_2 toggleDelegate = (u_2) this.target;
        TextView textView = toggleDelegate.f;
        if (textView != null) {
          int selectionEnd = textView.getSelectionEnd();
          // Applies the password mask when the field shows plain text or uses any other
          // transformation, and removes it when the mask is already on.
          if (toggleDelegate.f == null || !(toggleDelegate.f.getTransformationMethod() instanceof PasswordTransformationMethod)) {
            toggleDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
          } else {
            toggleDelegate.f.setTransformationMethod(null);
          }
          // The cursor offset read before the toggle is put back afterwards; a negative offset,
          // meaning no selection, is not applied.
          if (selectionEnd >= 0) {
            toggleDelegate.f.setSelection(selectionEnd);
          }
          toggleDelegate.q();
          return;
        }
        return;
    }
  }
}
