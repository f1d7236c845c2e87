/*
 * Stand-in for the native GPR-to-DNG converter (the LibRaw/GPR path of RawImageFetcher), which cannot be had; it
 * decodes nothing. Built by the Maven build into ${build.dir}/native/libdngconvert.so.
 *
 * dngConvert never writes the target and always answers with a failure code, which RawImageFetcher logs and treats
 * as a failed conversion: -2 the source cannot be read, -3 the source is not a TIFF-based raw file (GPR and DNG are),
 * -1 a GPR that this stand-in cannot decode.
 */
#include <jni.h>

#include <stdio.h>

#define CANNOT_DECODE (-1)
#define CANNOT_READ (-2)
#define NOT_TIFF (-3)

static int source_state(const char *path) {
    unsigned char header[4];
    size_t count;
    FILE *file = fopen(path, "rb");

    if (file == NULL) {
        return CANNOT_READ;
    }
    count = fread(header, 1, sizeof(header), file);
    fclose(file);
    if (count == sizeof(header)
        && ((header[0] == 'I' && header[1] == 'I' && header[2] == 42 && header[3] == 0)
            || (header[0] == 'M' && header[1] == 'M' && header[2] == 0 && header[3] == 42))) {
        return CANNOT_DECODE;
    }
    return NOT_TIFF;
}

JNIEXPORT jint JNICALL
Java_com_selnobex_eagle_1eye_app_presentation_common_tool_glide_loader_RawImageFetcher_dngConvert(
        JNIEnv *env, jobject thiz, jstring sourcePath, jstring targetPath) {
    const char *source;
    int result;

    (void) thiz;
    (void) targetPath;
    if (sourcePath == NULL) {
        return CANNOT_READ;
    }
    source = (*env)->GetStringUTFChars(env, sourcePath, NULL);
    if (source == NULL) {
        return CANNOT_READ;
    }
    result = source_state(source);
    (*env)->ReleaseStringUTFChars(env, sourcePath, source);
    return result;
}
