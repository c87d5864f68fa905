/*
 * Stand-in for libnative-lib, the JNI library that com.dradelin.utility.ApiServerLoad loads for its
 * eight native methods. Each value comes from a setting: a Java system property, else an
 * environment variable, else a default that points at the API stand-in on this machine.
 *   getNativeRoute1Url..3Url  thuta.route.1..3   THUTA_ROUTE_1..3   http://127.0.0.1:8480/thutakhittvapi/
 *   getNativeRoute1Img..3Img  thuta.image.base   THUTA_IMAGE_BASE   http://127.0.0.1:8480/images/
 *   getNativeAppKey           thuta.app.key      THUTA_APP_KEY      standin-app-key
 *   getNativeAppCode          thuta.app.code     THUTA_APP_CODE     standin-app-code
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *property, const char *variable, const char *fallback) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (system != NULL) {
        jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                           "(Ljava/lang/String;)Ljava/lang/String;");
        jstring name = (*env)->NewStringUTF(env, property);
        if (getProperty != NULL && name != NULL) {
            jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, name);
            (*env)->DeleteLocalRef(env, name);
            if ((*env)->ExceptionCheck(env)) {
                (*env)->ExceptionClear(env);
            } else if (value != NULL && (*env)->GetStringUTFLength(env, value) > 0) {
                return value;
            }
        }
    }
    const char *fromEnv = getenv(variable);
    return (*env)->NewStringUTF(env, fromEnv != NULL && fromEnv[0] != '\0' ? fromEnv : fallback);
}

#define ROUTE_DEFAULT "http://127.0.0.1:8480/thutakhittvapi/"
#define IMAGE_DEFAULT "http://127.0.0.1:8480/images/"

#define NATIVE(name, property, variable, fallback)                                              \
    JNIEXPORT jstring JNICALL Java_com_dradelin_utility_ApiServerLoad_##name(JNIEnv *env, jobject self) { \
        return setting(env, property, variable, fallback);                                     \
    }

NATIVE(getNativeRoute1Url, "thuta.route.1", "THUTA_ROUTE_1", ROUTE_DEFAULT)
NATIVE(getNativeRoute2Url, "thuta.route.2", "THUTA_ROUTE_2", ROUTE_DEFAULT)
NATIVE(getNativeRoute3Url, "thuta.route.3", "THUTA_ROUTE_3", ROUTE_DEFAULT)
NATIVE(getNativeRoute1Img, "thuta.image.base", "THUTA_IMAGE_BASE", IMAGE_DEFAULT)
NATIVE(getNativeRoute2Img, "thuta.image.base", "THUTA_IMAGE_BASE", IMAGE_DEFAULT)
NATIVE(getNativeRoute3Img, "thuta.image.base", "THUTA_IMAGE_BASE", IMAGE_DEFAULT)
NATIVE(getNativeAppKey, "thuta.app.key", "THUTA_APP_KEY", "standin-app-key")
NATIVE(getNativeAppCode, "thuta.app.code", "THUTA_APP_CODE", "standin-app-code")
