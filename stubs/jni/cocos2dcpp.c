/* Stand-in for the game's native library (engine side of com.pelrirel.test.NativeCall): prints what it receives. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_pelrirel_test_NativeCall_setPayResult(JNIEnv *env, jobject self, jstring payPoint,
		jstring result) {
	const char *point = (*env)->GetStringUTFChars(env, payPoint, NULL);
	const char *text = (*env)->GetStringUTFChars(env, result, NULL);
	printf("cocos2dcpp: setPayResult(%s, %s)\n", point, text);
	fflush(stdout);
	(*env)->ReleaseStringUTFChars(env, payPoint, point);
	(*env)->ReleaseStringUTFChars(env, result, text);
}

JNIEXPORT void JNICALL Java_com_pelrirel_test_NativeCall_exitGameCallBack(JNIEnv *env, jobject self) {
	printf("cocos2dcpp: exitGameCallBack()\n");
	fflush(stdout);
}
