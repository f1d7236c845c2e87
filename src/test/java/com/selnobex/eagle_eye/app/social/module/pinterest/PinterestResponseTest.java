/*
 * Parses sample "me/" answers with Gson into a PinterestResponseDto of PinterestUserDto, and
 * checks how the user's fields, including the joined full name, come out.
 */
package com.selnobex.eagle_eye.app.social.module.pinterest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnobex.eagle_eye.app.social.module.pinterest.entity.dto.PinterestResponseDto;
import com.selnobex.eagle_eye.app.social.module.pinterest.entity.dto.PinterestUserDto;

import org.junit.Test;

/** The "me/" answer as PinterestClient's Gson converter reads it. */
public class PinterestResponseTest {

    /**
     * The anonymous TypeToken subclass keeps the generic argument, so Gson builds data as a
     * PinterestUserDto rather than a map.
     */
    private static PinterestUserDto readMe(String json) {
        PinterestResponseDto<PinterestUserDto> response = new Gson().fromJson(json,
                new TypeToken<PinterestResponseDto<PinterestUserDto>>() { }.getType());
        return response.getData();
    }

    @Test
    public void theUserComesFromUnderData() {
        PinterestUserDto user = readMe("{\"data\":{\"id\":\"42\",\"username\":\"ann\",\"first_name\":\"Ann\","
                + "\"last_name\":\"Lee\",\"bio\":\"b\",\"created_at\":\"2018-01-02T03:04:05\"}}");

        assertEquals("42", user.getId());
        assertEquals("ann", user.getUsername());
        assertEquals("Ann Lee", user.getFullName());
        assertEquals("2018-01-02T03:04:05", user.getCreated());
    }

    @Test
    public void aMissingLastNamePrintsAsNullAndAMissingDataGivesNull() {
        // The full name is the first and last name joined by a space, so a missing last name shows
        // as the text null; an answer with no data key makes getData return null.
        assertEquals("Ann null", readMe("{\"data\":{\"first_name\":\"Ann\"}}").getFullName());
        assertNull(readMe("{\"message\":\"Authorization failed.\"}"));
    }
}
