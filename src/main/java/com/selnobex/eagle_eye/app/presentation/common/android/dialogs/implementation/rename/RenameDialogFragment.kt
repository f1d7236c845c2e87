/*
 * Shows a rename dialog for one explorer item. It builds a MaterialDialog around an edit field and
 * keeps the positive button enabled only while FileNameValidator accepts the text. The entered
 * name goes to RenamePresenter, which fills the field through showFileName or showFolderName.
 * Dismiss and cancel are routed back to the presenter, and the keyboard is hidden on dismiss.
 * Callers create the fragment through newInstance, which stores the item in the arguments. They
 * must set the listener and callbacks before createPresenter runs, because the presenter keeps the
 * values it is given.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.rename

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.selnobex.eagle_eye.app.R
import com.selnobex.eagle_eye.app.domain.common.files.FileNameValidator
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.BaseDialogFragment
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper
import com.selnobex.eagle_eye.app.presentation.common.android.widget.RenameEditText
import com.selnobex.eagle_eye.app.presentation.common.tool.listener.SimpleTextWatcher
import org.parceler.Parcels

class RenameDialogFragment : BaseDialogFragment(), RenameView {

    private var renameListener: RenameListener? = null
    private var cancelCallback: Runnable? = null
    private var dismissCallback: Runnable? = null

    private val inputMethodManager: InputMethodManager by lazy {
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Must be assigned before the dialog is used, since the positive button, dismiss and cancel
     * all call it.
     */
    internal lateinit var presenter: RenamePresenter

    private lateinit var nameEditText: RenameEditText

    fun setRenameListener(renameListener: RenameListener?) {
        this.renameListener = renameListener
    }

    fun setCancelCallback(cancelCallback: Runnable?) {
        this.cancelCallback = cancelCallback
    }

    fun setDismissCallback(dismissCallback: Runnable?) {
        this.dismissCallback = dismissCallback
    }

    /**
     * Reads the item that newInstance stored under the same key. The listener and callbacks are
     * copied into the presenter here, so setters called afterwards never reach it.
     */
    fun createPresenter(): RenamePresenter {
        val fileExplorer = arguments?.getParcelable<Parcelable>("FILE_EXPLORER")
        val item: ExplorerItem? = Parcels.unwrap(fileExplorer)
        return RenamePresenter(item, renameListener, cancelCallback, dismissCallback)
    }

    override fun createDialog(): Dialog {
        val contentView = View.inflate(requireContext(), R.layout.dialog_rename, null)
        nameEditText = contentView.findViewById<View>(R.id.rename_field) as RenameEditText
        val materialDialog = DialogsHelper.createDialogBuilder(requireContext())
                .title(R.string.rename_item_title)
                .positiveText(R.string.rename_button)
                .negativeText(R.string.cancel)
                .onPositive { dialog, action -> presenter.rename(nameEditText.text.toString()) }
                .customView(contentView, false)
                .build()
        // Limits typed input to 50 characters; setTextUnfiltered bypasses this limit for the
        // initial name.
        nameEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
        nameEditText.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        nameEditText.typeface = Typeface.DEFAULT
        nameEditText.setTextWatcher(RenameTextWatcher(materialDialog))
        // Every editor action is consumed by returning true. Done with a valid name clicks the
        // positive button, which runs the same rename path as a tap. Done with an invalid name
        // only hides a fullscreen keyboard and leaves the dialog open.
        nameEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (FileNameValidator.isValid(nameEditText.text.toString())) {
                        materialDialog.getActionButton(DialogAction.POSITIVE).callOnClick()
                    } else {
                        if (inputMethodManager.isFullscreenMode) {
                            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                        }
                    }
                }
                return true
            }
        })
        com.afollestad.materialdialogs.internal.MDTintHelper.setTint(nameEditText,
                android.support.v4.content.ContextCompat.getColor(requireContext(), R.color.dialogs_base_button))
        nameEditText.requestFocus()
        val dialogWindow = materialDialog.window
        // Makes the keyboard appear along with the dialog, so the focused field can be typed in at
        // once.
        dialogWindow?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        return materialDialog
    }

    /**
     * Splits the name at the last dot. For "photo.jpg" the index is 5, so ".jpg" goes to
     * setImmutableText and the selection 0..5 covers "photo". With no dot the index becomes the
     * full length, so for "README" the immutable part is empty and the whole name is selected.
     */
    override fun showFileName(fileName: String) {
        val lastIndexOfPoint =
                if (fileName.lastIndexOf(".") == -1) fileName.length else fileName.lastIndexOf(".")
        val separateFrom = if (lastIndexOfPoint == -1) nameEditText.length() else lastIndexOfPoint
        val immutableText = fileName.subSequence(separateFrom, fileName.length)
        nameEditText.setImmutableText(immutableText.toString())
        setTextUnfiltered(fileName)

        if (nameEditText.length() >= lastIndexOfPoint || lastIndexOfPoint == -1) {
            val selectionStart = 0
            val selectionEnd = if (lastIndexOfPoint == -1) nameEditText.length() else lastIndexOfPoint
            nameEditText.setSelection(selectionStart, selectionEnd)
        }
    }

    override fun showFolderName(folderName: String) {
        setTextUnfiltered(folderName)
        nameEditText.setSelection(0, folderName.length)
    }

    /**
     * Removes the filters for the moment so an existing name longer than 50 characters is not cut
     * short, then restores them for typing.
     */
    private fun setTextUnfiltered(text: String) {
        val filters = nameEditText.filters
        nameEditText.filters = arrayOf<InputFilter>()
        nameEditText.setText(text)
        nameEditText.filters = filters
    }

    /**
     * Hides the keyboard before notifying the presenter, so the dismiss callback runs with the
     * keyboard already closed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        hideKeyboard()
        presenter.dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        presenter.cancel()
    }

    /**
     * Takes the window token from the activity's focused view, falling back to the fragment's own
     * view. With no activity or neither view, nothing is hidden.
     */
    private fun hideKeyboard() {
        val activity = activity
        if (activity != null) {
            val activityWindow: IBinder?
            val currentFocus = activity.currentFocus
            if (currentFocus != null) {
                activityWindow = currentFocus.windowToken
            } else if (view != null) {
                val view = view
                activityWindow = view?.windowToken
            } else {
                activityWindow = null
            }

            if (activityWindow != null) {
                val inputMethodManager = inputMethodManager
                inputMethodManager.hideSoftInputFromWindow(activityWindow, 0)
            }
        }
    }

    companion object {

        fun newInstance(file: ExplorerItem): RenameDialogFragment {
            val args = Bundle()
            args.putParcelable("FILE_EXPLORER", Parcels.wrap(file))
            val fragment = RenameDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Checks the name again on each change and disables the positive button while the validator
     * rejects the text.
     */
    class RenameTextWatcher internal constructor(private val materialDialog: MaterialDialog) : SimpleTextWatcher() {

        override fun afterTextChanged(text: Editable) {
            val submitButton = materialDialog.getActionButton(DialogAction.POSITIVE)
            submitButton.isEnabled = FileNameValidator.isValid(text.toString())
        }
    }
}
