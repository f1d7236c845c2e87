/*
 * Lists external video players, each pairing a string resource for its label with a string
 * resource for its link.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

import com.selnobex.eagle_eye.app.R

enum class ExternalVideoApp(val labelId: Int, val linkId: Int) {
  VLC(R.string.dialog_vlc_label, R.string.dialog_vlc_link),
  MX_PLAYER(R.string.dialog_mx_label, R.string.dialog_mx_link),
  HD_VIDEO_PLAYER(R.string.dialog_hd_label, R.string.dialog_hd_link),
  MOBO_PLAYER(R.string.dialog_mobo_label, R.string.dialog_mobo_link),
  BS_PLAYER_FREE(R.string.dialog_bs_label, R.string.dialog_bs_link),
}
