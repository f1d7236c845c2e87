/*
 * Listing kinds the toolbar menu depends on: empty, folders only, or normal.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.toolbar;

public enum ListingState {
    EMPTY, ONLY_FOLDERS, NORMAL;
}
