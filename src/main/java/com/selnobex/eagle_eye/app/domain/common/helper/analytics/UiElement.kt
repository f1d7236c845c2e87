/*
 * Names the tappable controls the app can report to analytics, one constant per control, grouped
 * by the screen, panel or dialog that shows it. Each constant carries a label string, mostly the
 * constant name in lowercase, though several labels use other wording. Code that matches on text
 * must therefore compare the label and not the name. Some labels repeat ScreenName labels word for
 * word. Kotlin orders enum constants by declaration, so inserting or moving one shifts the ordinal
 * of every constant after it.
 */
package com.selnobex.eagle_eye.app.domain.common.helper.analytics

/**
 * Kotlin's valueOf and name work on the constant identifier, never on label, so finding a constant
 * from a stored label needs a search over entries comparing label.
 */
enum class UiElement(val label: String) {

    /**
     * The only constant whose label is empty; every other label here has text.
     */
    NONE(""),

    /**
     * Items of the side menu opened from the top bar burger.
     */
    MENU_DEVICE("menu_device"),
    MENU_SETTINGS("menu_settings"),
    MENU_DISCONNECT("menu_disconnect"),

    /**
     * Settings screen rows; their labels start with settings_, though some differ from the
     * constant name.
     */
    SETTINGS_RENAME("settings_rename"),
    SETTINGS_DEVICE_UPDATE("settings_device_update"),
    /**
     * The constant name says clone but the label is "settings_back_up", matching the back_up
     * wording of TOP_BAR_BACKUP and BACKUP_*.
     */
    SETTINGS_CLONE("settings_back_up"),
    SETTINGS_RESET("settings_reset"),
    /**
     * Label adds a _color suffix and writes letterbox as one word: "settings_letterbox_color".
     */
    SETTINGS_LETTER_BOX("settings_letterbox_color"),
    SETTINGS_LANGUAGE("settings_language"),
    SETTINGS_ABOUT("settings_about"),
    SETTINGS_QR_READER("settings_qr_reader"),
    SETTINGS_RATE_APP("settings_rate_app"),
    SETTINGS_NOTIFICATIONS("settings_notifications"),
    SETTINGS_OPTIMIZE_COPIES("settings_optimize_copies"),
    SETTINGS_HELP("settings_help"),
    SETTINGS_REPORT_PROBLEM("settings_report_problem"),
    /**
     * Label is "settings_social_media_posting", longer than the constant name.
     */
    SETTINGS_SOCIAL_MEDIA("settings_social_media_posting"),
    /**
     * Label is "settings_incremental_copies", not "settings_copies".
     */
    SETTINGS_COPIES("settings_incremental_copies"),
    SETTINGS_VERIFICATION("settings_verification"),
    SETTINGS_SEND_LOGS("settings_send_logs"),
    SETTINGS_SEND_STATISTICS("settings_send_statistics"),
    /**
     * Label is "settings_not_sleep", unrelated in wording to KEEP_SCREEN_ON.
     */
    SETTINGS_KEEP_SCREEN_ON("settings_not_sleep"),
    /**
     * Label is "settings_show_backup_logs", adding backup to the name.
     */
    SETTINGS_SHOW_LOGS("settings_show_backup_logs"),
    /**
     * This label equals the label of ScreenName.SETTINGS_SOCIAL_MEDIA_POSTING_ACCOUNT, so both
     * enums can produce the same string.
     */
    SETTINGS_SOCIAL_MEDIA_POSTING_ACCOUNT_INFO("settings_social_media_posting_account_info"),
    SETTINGS_SOCIAL_MEDIA_LOG_IN("settings_social_media_log_in"),
    SETTINGS_SOCIAL_MEDIA_ACCOUNT_INFO_CHANGE_ACCOUNT("settings_social_media_account_info_change_account"),
    SETTINGS_SOCIAL_MEDIA_ACCOUNT_INFO_BACK("settings_social_media_account_info_back"),
    SETTINGS_SOCIAL_MEDIA_BACK("settings_social_media_back"),
    SETTINGS_SOCIAL_MEDIA_REMOVE_ACCOUNT("settings_social_media_remove_account"),
    SETTINGS_SOCIAL_MEDIA_REMOVE_CONFIRM("settings_social_media_remove_confirm"),
    SETTINGS_SOCIAL_MEDIA_REMOVE_CANCEL("settings_social_media_remove_cancel"),
    SETTINGS_ABOUT_UPDATE("settings_about_update"),
    /**
     * Top app bar controls, including its sort menu entries, selection toggles and the ascending
     * or descending switch.
     */
    TOP_BAR_BURGER("top_bar_burger"),
    TOP_BAR_BACK("top_bar_back"),
    TOP_BAR_BREAD_CRUMBS("top_bar_bread_crumbs"),
    TOP_BAR_CHANGE_VIEW_MODE("top_bar_change_view_mode"),
    TOP_BAR_MORE_ICON("top_bar_more_icon"),
    TOP_BAR_CONTEXT_MENU_SORT_BY("top_bar_context_menu_sort_by"),
    TOP_BAR_SELECT("top_bar_select"),
    TOP_BAR_CREATE_FOLDER("top_bar_create_folder"),
    TOP_BAR_SORT_BY_DATE("top_bar_sort_by_date"),
    TOP_BAR_SORT_BY_NAME("top_bar_sort_by_name"),
    TOP_BAR_SORT_BY_SIZE("top_bar_sort_by_size"),
    TOP_BAR_SORT_BY_TYPE("top_bar_sort_by_type"),
    TOP_BAR_SELECT_ALL("top_bar_select_all"),
    TOP_BAR_CLEAR_SELECTION("top_bar_clear_selection"),
    TOP_BAR_ASC_DESC("top_bar_asc_desc"),
    /**
     * Label spells backup as "back_up".
     */
    TOP_BAR_BACKUP("top_bar_back_up"),
    /**
     * Taps on a file or folder row in the main list, and on that row's more button.
     */
    MAIN_FILE_ITEM("main_file_item"),
    MAIN_FOLDER_ITEM("main_folder_item"),
    MAIN_FILE_ITEM_MORE("main_file_item_more"),
    MAIN_FOLDER_ITEM_MORE("main_folder_item_more"),
    /**
     * Per-file actions offered in the bottom sheet opened from a row's more button.
     */
    BOTTOM_SHEET_SHARE("bottom_sheet_share"),
    BOTTOM_SHEET_MOVE("bottom_sheet_move"),
    BOTTOM_SHEET_INFO("bottom_sheet_info"),
    BOTTOM_SHEET_COPY("bottom_sheet_copy"),
    BOTTOM_SHEET_ROTATE("bottom_sheet_rotate"),
    BOTTOM_SHEET_RENAME("bottom_sheet_rename"),
    BOTTOM_SHEET_DELETE("bottom_sheet_delete"),
    BOTTOM_SHEET_OPEN_IN("bottom_sheet_open_in"),
    BOTTOM_SHEET_SAVE_FILE("bottom_sheet_save_file"),
    BOTTOM_SHEET_SOCIAL_MEDIA("bottom_sheet_social_media"),
    /**
     * Photo viewer bottom panel; it has a rotate entry that the video player panel below lacks.
     */
    PHOTO_VIEWER_BOTTOM_PANEL_SHARE("photo_viewer_bottom_panel_share"),
    PHOTO_VIEWER_BOTTOM_PANEL_COPY("photo_viewer_bottom_panel_copy"),
    PHOTO_VIEWER_BOTTOM_PANEL_MOVE("photo_viewer_bottom_panel_move"),
    PHOTO_VIEWER_BOTTOM_PANEL_ROTATE("photo_viewer_bottom_panel_rotate"),
    PHOTO_VIEWER_BOTTOM_PANEL_INFO("photo_viewer_bottom_panel_info"),
    PHOTO_VIEWER_BOTTOM_PANEL_OPEN_IN("photo_viewer_bottom_panel_open_in"),
    PHOTO_VIEWER_BOTTOM_PANEL_DELETE("photo_viewer_bottom_panel_delete"),
    /**
     * Photo viewer overflow menu actions, separate from the bottom panel so the two sources are
     * told apart.
     */
    PHOTO_VIEWER_CONTEXT_MENU_OPEN_IN("photo_viewer_context_menu_open_in"),
    PHOTO_VIEWER_CONTEXT_MENU_RENAME("photo_viewer_context_menu_rename"),
    PHOTO_VIEWER_CONTEXT_MENU_MOVE("photo_viewer_context_menu_move"),
    PHOTO_VIEWER_CONTEXT_MENU_COPY("photo_viewer_context_menu_copy"),
    PHOTO_VIEWER_CONTEXT_MENU_SAVE("photo_viewer_context_menu_save"),
    PHOTO_VIEWER_CONTEXT_MENU_SOCIAL_MEDIA("photo_viewer_context_menu_social_media"),
    /**
     * Video player counterparts of the photo viewer entries, with the same action set minus
     * rotate.
     */
    VIDEO_PLAYER_BOTTOM_PANEL_SHARE("video_player_bottom_panel_share"),
    VIDEO_PLAYER_BOTTOM_PANEL_COPY("video_player_bottom_panel_copy"),
    VIDEO_PLAYER_BOTTOM_PANEL_MOVE("video_player_bottom_panel_move"),
    VIDEO_PLAYER_BOTTOM_PANEL_INFO("video_player_bottom_panel_info"),
    VIDEO_PLAYER_BOTTOM_PANEL_OPEN_IN("video_player_bottom_panel_open_in"),
    VIDEO_PLAYER_BOTTOM_PANEL_DELETE("video_player_bottom_panel_delete"),
    VIDEO_PLAYER_CONTEXT_MENU_OPEN_IN("video_player_context_menu_open_in"),
    VIDEO_PLAYER_CONTEXT_MENU_RENAME("video_player_context_menu_rename"),
    VIDEO_PLAYER_CONTEXT_MENU_MOVE("video_player_context_menu_move"),
    VIDEO_PLAYER_CONTEXT_MENU_COPY("video_player_context_menu_copy"),
    VIDEO_PLAYER_CONTEXT_MENU_SAVE("video_player_context_menu_save"),
    VIDEO_PLAYER_CONTEXT_MENU_SOCIAL_MEDIA("video_player_context_menu_social_media"),
    /**
     * Actions offered for files the app cannot show; the open-in entry's label has no context_menu
     * segment, unlike the other four.
     */
    NOT_SUPPORTED_FILE_CONTEXT_MENU_MOVE("not_supported_file_context_menu_move"),
    NOT_SUPPORTED_FILE_CONTEXT_MENU_COPY("not_supported_file_context_menu_copy"),
    NOT_SUPPORTED_FILE_CONTEXT_MENU_SAVE("not_supported_file_context_menu_save"),
    NOT_SUPPORTED_FILE_CONTEXT_MENU_INFO("not_supported_file_context_menu_info"),
    NOT_SUPPORTED_FILE_OPEN_IN("not_supported_file_open_in"),
    /**
     * Batch actions shown while files are selected.
     */
    SELECT_MODE_PANEL_ACTION_SHARE("select_mode_panel_action_share"),
    SELECT_MODE_PANEL_ACTION_COPY("select_mode_panel_action_copy"),
    SELECT_MODE_PANEL_ACTION_MOVE("select_mode_panel_action_move"),
    SELECT_MODE_PANEL_ACTION_DELETE("select_mode_panel_action_delete"),
    /**
     * Buttons of the shared confirmation, snack bar and progress panels, and the cancel button on
     * each entry of the operations list.
     */
    CONFIRMATION_PANEL_CONFIRM("confirmation_panel_confirm"),
    CONFIRMATION_PANEL_CANCEL("confirmation_panel_cancel"),
    SNACK_BAR_PANEL_OK("snack_bar_panel_ok"),
    PROGRESS_PANEL_CANCEL("progress_panel_cancel"),
    PROGRESS_PANEL_MORE("progress_panel_more"),
    OPERATIONS_LIST_OPERATION_CANCEL("operations_list_operation_cancel"),
    /**
     * These three labels equal the ABOUT_* labels in ScreenName.
     */
    ABOUT_UPDATE_REGISTRATION("about_update_registration"),
    ABOUT_LICENSE_APP("about_license_app"),
    ABOUT_LICENSE_DEVICE("about_license_device"),
    /**
     * The download step and the install step each offer a later and a now choice.
     */
    UPDATE_DOWNLOAD_LATER("update_download_later"),
    UPDATE_DOWNLOAD_NOW("update_download_now"),
    UPDATE_INSTALL_LATER("update_install_later"),
    UPDATE_INSTALL_NOW("update_install_now"),
    /**
     * Language picker and letterbox color picker controls; LETTERBOX_WHITE and LETTERBOX_BLACK are
     * the two color choices.
     */
    LANGUAGE_DONE("language_done"),
    LANGUAGE_CANCEL("language_cancel"),
    LANGUAGE_ITEM("language_item"),
    LETTERBOX_DONE("letterbox_done"),
    LETTERBOX_CANCEL("letterbox_cancel"),
    LETTERBOX_WHITE("letterbox_white"),
    LETTERBOX_BLACK("letterbox_black"),
    /**
     * Distinct from TOP_BAR_SELECT_ALL and TOP_BAR_CLEAR_SELECTION, whose labels carry the top_bar
     * prefix.
     */
    MAIN_SELECT_ALL("main_select_all"),
    MAIN_CLEAR_SELECTION("main_clear_selection"),
    /**
     * Notifications list controls: the options menu, its filter, sort and clear-all entries, the
     * clear-all dialog and a tap on a list item.
     */
    NOTIFICATIONS_OPTIONS("notifications_options"),
    NOTIFICATIONS_OPTION_FILTER("notifications_option_filter"),
    /**
     * Filter checkboxes; the clone entry keeps the word clone in its label while the settings
     * entry above uses back_up.
     */
    NOTIFICATIONS_FILTER_CHECKBOX_COPY("notifications_filter_checkbox_copy"),
    NOTIFICATIONS_FILTER_CHECKBOX_CLONE("notifications_filter_checkbox_clone"),
    NOTIFICATIONS_FILTER_CHECKBOX_SUCCESS("notifications_filter_checkbox_success"),
    NOTIFICATIONS_FILTER_CHECKBOX_CANCEL("notifications_filter_checkbox_cancel"),
    NOTIFICATIONS_FILTER_CHECKBOX_ERROR("notifications_filter_checkbox_error"),
    NOTIFICATIONS_FILTER_DONE("notifications_filter_done"),
    NOTIFICATIONS_FILTER_CANCEL("notifications_filter_cancel"),
    NOTIFICATIONS_OPTION_SORT_EARLIEST("notifications_option_sort_earliest"),
    NOTIFICATIONS_OPTION_SORT_RECENT("notifications_option_sort_recent"),
    NOTIFICATIONS_OPTION_CLEAR_ALL("notifications_option_clear_all"),
    NOTIFICATIONS_CLEAR_ALL_CONFIRM("notifications_clear_all_confirm"),
    NOTIFICATIONS_CLEAR_ALL_CANCEL("notifications_clear_all_cancel"),
    NOTIFICATIONS_ITEM("notifications_item"),
    /**
     * Done and cancel on the optimize copies screen, and the toggle that expands or collapses file
     * details.
     */
    OPTIMIZE_COPIES_DONE("optimize_copies_done"),
    OPTIMIZE_COPIES_CANCEL("optimize_copies_cancel"),
    FILE_INFO_MORE("file_info_more"),
    FILE_INFO_LESS("file_info_less"),

    /**
     * Buttons of the rate app popup shown as ScreenName.RATE_APP_POPUP.
     */
    RATE_APP_FEEDBACK("rate_app_feedback"),
    RATE_APP_STORE("rate_app_store"),
    RATE_APP_NOT_NOW("rate_app_not_now"),


    /**
     * Top-level controls of the social media posting screens.
     */
    SOCIAL_MEDIA_BACK("social_media_back"),
    SOCIAL_MEDIA_POST("social_media_post"),
    SOCIAL_MEDIA_SETTINGS("social_media_settings"),
    SOCIAL_MEDIA_DETAILS_BACK("social_media_details_back"),

    /**
     * Choices in the social media dialogs: leaving online posting, reducing file size, failure to
     * reduce, missing details, stopping posting, failed posting and a required app.
     */
    SOCIAL_MEDIA_EXIT_ONLINE_POSTING_CONFIRM("social_media_exit_online_posting_confirm"),
    SOCIAL_MEDIA_EXIT_ONLINE_POSTING_CONTINUE("social_media_exit_online_posting_continue"),
    SOCIAL_MEDIA_REDUCE_CONFIRM("social_media_reduce_confirm"),
    SOCIAL_MEDIA_REDUCE_CANCEL("social_media_reduce_cancel"),
    SOCIAL_MEDIA_REDUCE_CONTINUE_POSTING_OTHER_FILES("social_media_reduce_continue_posting_other_files"),
    SOCIAL_MEDIA_UNABLE_TO_REDUCE_CANCEL("social_media_unable_to_reduce_cancel"),
    SOCIAL_MEDIA_UNABLE_TO_REDUCE_TRY_AGAIN("social_media_unable_to_reduce_try_again"),
    SOCIAL_MEDIA_UNABLE_TO_REDUCE_POST_OTHER_FILES("social_media_unable_to_reduce_post_other_files"),
    SOCIAL_MEDIA_DETAILS_MISSING_DETAILS_BACK("social_media_details_missing_details_back"),
    SOCIAL_MEDIA_DETAILS_MISSING_DETAILS_EXIT("social_media_details_missing_details_exit"),
    SOCIAL_MEDIA_STOP_POSTING_STOP("social_media_stop_posting_stop"),
    SOCIAL_MEDIA_STOP_POSTING_CONTINUE("social_media_stop_posting_continue"),
    SOCIAL_MEDIA_FAILED_POSTING_CANCEL("social_media_failed_posting_cancel"),
    SOCIAL_MEDIA_FAILED_POSTING_TRY_AGAIN("social_media_failed_posting_try_again"),
    SOCIAL_MEDIA_APP_REQUIRED_CANCEL("social_media_app_required_cancel"),
    SOCIAL_MEDIA_APP_REQUIRED_STORE("social_media_app_required_store"),
    /**
     * This label and SOCIAL_MEDIA_POSTING_DETAILS's below repeat ScreenName labels exactly.
     */
    SOCIAL_MEDIA_DETAILS_ADD_GALLERY("social_media_details_add_gallery"),
    SOCIAL_MEDIA_ADD_GALLERY_CANCEL("social_media_add_gallery_cancel"),
    SOCIAL_MEDIA_ADD_GALLERY_DONE("social_media_add_gallery_done"),
    SOCIAL_MEDIA_POSTING_DETAILS("social_media_posting_details"),

    /**
     * Label writes backup as "back_up", like the BACKUP_* entries.
     */
    INFO_SCREEN_DEVICE_BACKUP("info_screen_device_back_up"),
    /**
     * Controls on the incremental copies settings screen.
     */
    COPIES_INCREMENTAL_COPIES("copies_incremental_copies"),
    COPIES_ASK_FOR_FULL_COPY("copies_ask_for_full_copy"),
    /**
     * Backup screen buttons; each label writes backup as "back_up".
     */
    BACKUP_COPY("back_up_copy"),
    BACKUP_CANCEL("back_up_cancel"),
    BACKUP_DONE("back_up_done")
}
