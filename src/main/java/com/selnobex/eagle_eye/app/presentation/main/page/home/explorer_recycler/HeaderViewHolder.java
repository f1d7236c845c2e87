/*
 * Renders the section header above the folder or file block: the HeaderType fixed at construction
 * picks the title. The selection text acts as a select-all or clear-selection toggle and is shown
 * only in select mode. bind stores the item, whose upload-mode flag later decides visibility, and
 * each mode change recomputes that visibility.
 */
package com.selnobex.eagle_eye.app.presentation.main.page.home.explorer_recycler;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.main.page.home.listener.DismissListener;

class HeaderViewHolder extends ExplorerViewHolder<ExplorerItem> {

  @BindView(R.id.header_text)
  TextView text;
  @BindView(R.id.header_selection_text)
  TextView selectionTextView;

  private ExplorerItem item;
  private HeaderType type;

  HeaderViewHolder(View itemView, HeaderType type, final DismissListener dismissListener) {
    super(itemView);
    this.type = type;
    // Whatever label it shows, a click on the selection text just calls the dismiss listener's
    // onDismissed.
    selectionTextView.setOnClickListener(view -> onSelectionClick(dismissListener, view));
  }

  private static void onSelectionClick(DismissListener dismissListener, View view) {
    CallbackUtils.consumeIfNotNull(dismissListener, DismissListener::onDismissed);
  }

  /**
   * Maps each header kind to the string resource used as its title.
   */
  enum HeaderType {
      FOLDER(R.string.explorer_folders_header),
      FILE(R.string.explorer_files_header);
    int titleRes;

    HeaderType(int titleRes) {
      this.titleRes = titleRes;
    }

    public int getTitleRes() {
      return titleRes;
    }
  }

  @Override
  public void bind(ExplorerItem item) {
    this.item = item;
    text.setText(type.getTitleRes());
    updateSelectionVisibility(item.isInSelectMode());
  }

  @Override
  public void setSelectAndDestinationMode(boolean isSelectMode, boolean inSelectDestination, boolean inUploadMode) {
    updateSelectionVisibility(isSelectMode);
  }

  @Override
  public void setHeadersVisible(boolean allSelected){
    selectionTextView.setText(allSelected ? R.string.menu_clear_selection : R.string.menu_select_all);
  }

  private void updateSelectionVisibility(boolean isSelectMode) {
    // Shown only in select mode. In upload mode only the file header shows it; otherwise it shows
    // only at adapter position 0. The item must already be bound, since it is read here.
    boolean isVisible = isSelectMode
                        && (item.isInUploadMode()
                            ? type == HeaderType.FILE
                            : getAdapterPosition() == 0);
    // setVisibility is called only when the state actually changes.
    if (isVisible && selectionTextView.getVisibility() != View.VISIBLE) {
      selectionTextView.setVisibility(View.VISIBLE);
    } else if (!isVisible && selectionTextView.getVisibility() != View.GONE) {
      selectionTextView.setVisibility(View.GONE);
    }
  }

}
