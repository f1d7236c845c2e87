/*
 * Checks that UserInfoValidator counts a user's info as incomplete when the first name, last name
 * or email is empty, each tested alone with the other two filled.
 */
package com.selnobex.eagle_eye.app.domain.common.files;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnobex.eagle_eye.app.domain.model.dto.UserInfoDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserInfoValidatorTest {

    @Test
    public void firstNameLastNameAndEmailAreRequired() {
        // The three booleans stay false in every case, so only the text fields vary.
        assertFalse(UserInfoValidator.isIncomplete(new UserInfoDto("Ann", "Lee", "ann@example.com", false, false, false)));
        assertTrue(UserInfoValidator.isIncomplete(new UserInfoDto("", "Lee", "ann@example.com", false, false, false)));
        assertTrue(UserInfoValidator.isIncomplete(new UserInfoDto("Ann", "", "ann@example.com", false, false, false)));
        assertTrue(UserInfoValidator.isIncomplete(new UserInfoDto("Ann", "Lee", "", false, false, false)));
    }
}
