/*
 * Checks FileNameValidator's static rules: which names are valid, how a name splits into base and
 * extension, how reserved characters are replaced, and how paths compare when only letter case
 * differs.
 */
package com.selnobex.eagle_eye.app.domain.common.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileNameValidatorTest {

    @Test
    public void rejectsBlankDotNamesReservedCharactersAndOverlongNames() {
        assertTrue(FileNameValidator.isValid("Holiday 2019.jpg"));
        assertFalse(FileNameValidator.isValid("   "));
        assertFalse(FileNameValidator.isValid(".."));
        assertFalse(FileNameValidator.isValid("a/b"));
        assertFalse(FileNameValidator.isValid("what?"));
        // 256 copies of 'a', built by replacing the NUL characters of a fresh char array; a name
        // this long is rejected.
        assertFalse(FileNameValidator.isValid(new String(new char[256]).replace('\0', 'a')));
    }

    @Test
    public void splitsAtTheLastDotButNotALeadingOne() {
        assertEquals("gz", FileNameValidator.getExtension("backup.tar.gz"));
        assertEquals("backup.tar", FileNameValidator.getNameWithoutExtension("backup.tar.gz"));
        // A name whose only dot comes first has no extension and keeps the dot in its base name.
        assertEquals("", FileNameValidator.getExtension(".hidden"));
        assertEquals(".hidden", FileNameValidator.getNameWithoutExtension(".hidden"));
        assertEquals("a_b_c", FileNameValidator.sanitize("a:b*c"));
    }

    @Test
    public void caseOnlyChangeIsTheSameFileButNotUnchanged() {
        assertTrue(FileNameValidator.isCaseOnlyChange("/sd/photo.jpg", "/sd/Photo.jpg"));
        // Identical paths are the same file but not a case-only change, which needs the case to
        // actually differ.
        assertFalse(FileNameValidator.isCaseOnlyChange("/sd/photo.jpg", "/sd/photo.jpg"));
        assertTrue(FileNameValidator.isSameFile("/sd/photo.jpg", "/sd/PHOTO.JPG"));
        assertFalse(FileNameValidator.isSameName("photo.jpg", "photo2.jpg"));
    }
}
