/*
 * Checks how UserInfoDto is read from stored JSON and how it is copied. Gson must accept a numeric
 * optIn and leave defaults in fields the JSON omits, and clone must give a separate, equal object
 * that keeps the serial and product id set through setters.
 */
package com.selnobex.eagle_eye.app.domain.model.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class UserInfoDtoTest {

    /** User info is kept as JSON in the device's store; older entries write the opt-in as 1/0. */
    @Test
    public void storedUserInfoReadsNumericOptInAndKeepsDefaults() {
        // The JSON has no lastName or registered field, so the assertions below depend on the
        // defaults the DTO keeps when Gson omits them: "" and false.
        UserInfoDto info = new Gson().fromJson("{\"firstName\":\"Ann\",\"email\":\"ann@example.com\",\"optIn\":1}", UserInfoDto.class);

        assertEquals("Ann", info.getFirstName());
        assertEquals("", info.getLastName());
        assertTrue(info.getOptIn());
        assertFalse(info.getRegistered());
        // 0 reads as false, just as 1 read as true above.
        assertFalse(new Gson().fromJson("{\"optIn\":0}", UserInfoDto.class).getOptIn());
    }

    @Test
    public void cloneCarriesDeviceFieldsToo() {
        UserInfoDto info = new UserInfoDto("Ann", "Lee", "ann@example.com", true, false, true);
        info.setSerialNumber("SN1");
        info.setProductId("P2");

        // The copy must be a new object that is still equal to the original, and it must carry the
        // fields set after construction.
        UserInfoDto copy = info.clone();

        assertNotSame(info, copy);
        assertEquals(info, copy);
        assertEquals("SN1", copy.getSerialNumber());
        assertEquals("P2", copy.getProductId());
    }
}
