package com.selnobex.eagle_eye.app.domain.common.files;

import android.text.TextUtils;

import com.selnobex.eagle_eye.app.domain.model.dto.UserInfoDto;

public class UserInfoValidator {

    /**
     * Returns true if the first name, last name or e-mail is empty.
     */
    public static boolean isIncomplete(UserInfoDto userInfo) {
        // A null field counts as empty; a null userInfo throws NullPointerException.
        return TextUtils.isEmpty(userInfo.getFirstName()) || TextUtils.isEmpty(userInfo.getLastName()) || TextUtils.isEmpty(userInfo.getEmail());
    }
}
