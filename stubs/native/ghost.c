/*
 * Stand-in for the game's native library libghost.so, which can't be had: it only prints the four
 * values that UnityTool.SetPackageName hands it, on one line, and decodes nothing.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_dorrorix_UnityTool_SetPackageName(JNIEnv *env, jclass cls, jstring path,
		jstring packageName, jstring versionName, jint versionCode) {
	const char *p = (*env)->GetStringUTFChars(env, path, NULL);
	const char *n = (*env)->GetStringUTFChars(env, packageName, NULL);
	const char *v = (*env)->GetStringUTFChars(env, versionName, NULL);
	printf("libghost SetPackageName: path=%s package=%s versionName=%s versionCode=%d\n", p, n, v, (int) versionCode);
	fflush(stdout);
	(*env)->ReleaseStringUTFChars(env, path, p);
	(*env)->ReleaseStringUTFChars(env, packageName, n);
	(*env)->ReleaseStringUTFChars(env, versionName, v);
}
