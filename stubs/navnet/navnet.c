/*
 * Stand-in for TI's native NavNet library, which reaches TI-Nspire handhelds and can't be had here.
 * Each JNI entry point of com.ti.eps.navnet.server.NavNet hands its arguments on to the static Java
 * method of the same name and signature in navnet.NavNetDevice (stubs/java), which does the work,
 * and returns its result.
 */
#include <jni.h>
#include <stdarg.h>

#define NAVNET(type, name) JNIEXPORT type JNICALL Java_com_ti_eps_navnet_server_NavNet_##name

/* Calls navnet.NavNetDevice's static method; a lookup failure leaves its Java exception pending. */
#define CALL(type, Type) \
	static type call##Type(JNIEnv *env, const char *name, const char *sig, ...) \
	{ \
		type result = 0; \
		jclass device = (*env)->FindClass(env, "navnet/NavNetDevice"); \
		jmethodID method = device ? (*env)->GetStaticMethodID(env, device, name, sig) : NULL; \
		if (method) { \
			va_list args; \
			va_start(args, sig); \
			result = (*env)->CallStatic##Type##MethodV(env, device, method, args); \
			va_end(args); \
		} \
		return result; \
	}

CALL(jint, Int)
CALL(jboolean, Boolean)
CALL(jobject, Object)

NAVNET(jint, init)(JNIEnv *e, jclass c, jstring a0)
	{ return callInt(e, "init", "(Ljava/lang/String;)I", a0); }
NAVNET(jint, shutdown)(JNIEnv *e, jclass c)
	{ return callInt(e, "shutdown", "()I"); }
NAVNET(jint, startService)(JNIEnv *e, jclass c, jint a0, jobject a1, jobject a2)
	{ return callInt(e, "startService", "(ILcom/ti/eps/navnet/Context;Lcom/ti/eps/navnet/ServiceCallbackListener;)I", a0, a1, a2); }
NAVNET(jint, stopService)(JNIEnv *e, jclass c, jint a0)
	{ return callInt(e, "stopService", "(I)I", a0); }
NAVNET(jint, connect)(JNIEnv *e, jclass c, jobject a0, jint a1, jobject a2)
	{ return callInt(e, "connect", "(Lcom/ti/eps/navnet/NodeHandle;ILcom/ti/eps/navnet/ConnectionHandle;)I", a0, a1, a2); }
NAVNET(jint, disconnect)(JNIEnv *e, jclass c, jobject a0)
	{ return callInt(e, "disconnect", "(Lcom/ti/eps/navnet/ConnectionHandle;)I", a0); }
NAVNET(jint, getMaxDataLength)(JNIEnv *e, jclass c)
	{ return callInt(e, "getMaxDataLength", "()I"); }
NAVNET(jint, getMaxPktSize)(JNIEnv *e, jclass c)
	{ return callInt(e, "getMaxPktSize", "()I"); }
NAVNET(jint, getNodeMaxDataLength)(JNIEnv *e, jclass c, jobject a0)
	{ return callInt(e, "getNodeMaxDataLength", "(Lcom/ti/eps/navnet/NodeHandle;)I", a0); }
NAVNET(jint, getNodeMaxPktSize)(JNIEnv *e, jclass c, jobject a0)
	{ return callInt(e, "getNodeMaxPktSize", "(Lcom/ti/eps/navnet/NodeHandle;)I", a0); }
NAVNET(jint, getConnMaxDataLength)(JNIEnv *e, jclass c, jobject a0)
	{ return callInt(e, "getConnMaxDataLength", "(Lcom/ti/eps/navnet/ConnectionHandle;)I", a0); }
NAVNET(jint, getConnMaxPktSize)(JNIEnv *e, jclass c, jobject a0)
	{ return callInt(e, "getConnMaxPktSize", "(Lcom/ti/eps/navnet/ConnectionHandle;)I", a0); }
NAVNET(jint, write)(JNIEnv *e, jclass c, jobject a0, jbyteArray a1, jint a2)
	{ return callInt(e, "write", "(Lcom/ti/eps/navnet/ConnectionHandle;[BI)I", a0, a1, a2); }
NAVNET(jint, read)(JNIEnv *e, jclass c, jobject a0, jlong a1, jbyteArray a2, jobject a3)
	{ return callInt(e, "read", "(Lcom/ti/eps/navnet/ConnectionHandle;J[BLcom/ti/eps/navnet/IntegerBox;)I", a0, a1, a2, a3); }
NAVNET(jint, getNodeHandle)(JNIEnv *e, jclass c, jobject a0, jobject a1)
	{ return callInt(e, "getNodeHandle", "(Lcom/ti/eps/navnet/ConnectionHandle;Lcom/ti/eps/navnet/NodeHandle;)I", a0, a1); }
NAVNET(jint, getRemoteServiceId)(JNIEnv *e, jclass c, jobject a0, jobject a1)
	{ return callInt(e, "getRemoteServiceId", "(Lcom/ti/eps/navnet/ConnectionHandle;Lcom/ti/eps/navnet/IntegerBox;)I", a0, a1); }
NAVNET(jint, getLocalNode)(JNIEnv *e, jclass c, jobject a0)
	{ return callInt(e, "getLocalNode", "(Lcom/ti/eps/navnet/NodeHandle;)I", a0); }
NAVNET(jint, getLocalAddress)(JNIEnv *e, jclass c)
	{ return callInt(e, "getLocalAddress", "()I"); }
NAVNET(jint, loadConnectors)(JNIEnv *e, jclass c)
	{ return callInt(e, "loadConnectors", "()I"); }
NAVNET(jobject, createOperationHandle)(JNIEnv *e, jclass c)
	{ return callObject(e, "createOperationHandle", "()Lcom/ti/eps/navnet/OpHandle;"); }
NAVNET(jint, destroyOperationHandle)(JNIEnv *e, jclass c, jobject a0)
	{ return callInt(e, "destroyOperationHandle", "(Lcom/ti/eps/navnet/OpHandle;)I", a0); }
NAVNET(jint, cancelOperation)(JNIEnv *e, jclass c, jobject a0)
	{ return callInt(e, "cancelOperation", "(Lcom/ti/eps/navnet/OpHandle;)I", a0); }
NAVNET(jint, continueOperation)(JNIEnv *e, jclass c, jobject a0)
	{ return callInt(e, "continueOperation", "(Lcom/ti/eps/navnet/OpHandle;)I", a0); }
NAVNET(jint, getOperationProgress)(JNIEnv *e, jclass c, jobject a0, jobject a1)
	{ return callInt(e, "getOperationProgress", "(Lcom/ti/eps/navnet/OpHandle;Lcom/ti/eps/navnet/IntegerBox;)I", a0, a1); }
NAVNET(jint, setOperationProgress)(JNIEnv *e, jclass c, jobject a0, jint a1)
	{ return callInt(e, "setOperationProgress", "(Lcom/ti/eps/navnet/OpHandle;I)I", a0, a1); }
NAVNET(jint, getOperationResult)(JNIEnv *e, jclass c, jobject a0, jobject a1)
	{ return callInt(e, "getOperationResult", "(Lcom/ti/eps/navnet/OpHandle;Lcom/ti/eps/navnet/IntegerBox;)I", a0, a1); }
NAVNET(jint, setOperationResult)(JNIEnv *e, jclass c, jobject a0, jint a1)
	{ return callInt(e, "setOperationResult", "(Lcom/ti/eps/navnet/OpHandle;I)I", a0, a1); }
NAVNET(jint, setOperationContext)(JNIEnv *e, jclass c, jobject a0, jobject a1)
	{ return callInt(e, "setOperationContext", "(Lcom/ti/eps/navnet/OpHandle;Lcom/ti/eps/navnet/Context;)I", a0, a1); }
NAVNET(jint, getOperationContext)(JNIEnv *e, jclass c, jobject a0, jobject a1)
	{ return callInt(e, "getOperationContext", "(Lcom/ti/eps/navnet/OpHandle;Lcom/ti/eps/navnet/Context;)I", a0, a1); }
NAVNET(jint, nodeEnumInit)(JNIEnv *e, jclass c, jobject a0)
	{ return callInt(e, "nodeEnumInit", "(Lcom/ti/eps/navnet/OpHandle;)I", a0); }
NAVNET(jint, nodeEnumNext)(JNIEnv *e, jclass c, jobject a0, jobject a1)
	{ return callInt(e, "nodeEnumNext", "(Lcom/ti/eps/navnet/OpHandle;Lcom/ti/eps/navnet/NodeHandle;)I", a0, a1); }
NAVNET(jint, nodeEnumDone)(JNIEnv *e, jclass c, jobject a0)
	{ return callInt(e, "nodeEnumDone", "(Lcom/ti/eps/navnet/OpHandle;)I", a0); }
NAVNET(jboolean, isNodeResponsive)(JNIEnv *e, jclass c, jobject a0)
	{ return callBoolean(e, "isNodeResponsive", "(Lcom/ti/eps/navnet/NodeHandle;)Z", a0); }
NAVNET(jint, syncForce)(JNIEnv *e, jclass c, jobject a0, jobject a1)
	{ return callInt(e, "syncForce", "(Lcom/ti/eps/navnet/NodeHandle;Lcom/ti/eps/navnet/OpHandle;)I", a0, a1); }
NAVNET(jint, syncServiceStart)(JNIEnv *e, jclass c, jint a0, jstring a1, jstring a2, jobject a3)
	{ return callInt(e, "syncServiceStart", "(ILjava/lang/String;Ljava/lang/String;Lcom/ti/eps/navnet/SyncCallbackListener;)I", a0, a1, a2, a3); }
NAVNET(jint, syncServiceStop)(JNIEnv *e, jclass c, jint a0)
	{ return callInt(e, "syncServiceStop", "(I)I", a0); }
NAVNET(jint, syncProcessQueue)(JNIEnv *e, jclass c, jobject a0, jobject a1)
	{ return callInt(e, "syncProcessQueue", "(Lcom/ti/eps/navnet/ConnectionHandle;Lcom/ti/eps/navnet/OpHandle;)I", a0, a1); }
NAVNET(jint, syncQueueEmpty)(JNIEnv *e, jclass c, jobject a0, jobject a1)
	{ return callInt(e, "syncQueueEmpty", "(Lcom/ti/eps/navnet/ConnectionHandle;Lcom/ti/eps/navnet/OpHandle;)I", a0, a1); }
NAVNET(jint, putFile)(JNIEnv *e, jclass c, jobject a0, jobject a1, jstring a2, jstring a3)
	{ return callInt(e, "putFile", "(Lcom/ti/eps/navnet/ConnectionHandle;Lcom/ti/eps/navnet/OpHandle;Ljava/lang/String;Ljava/lang/String;)I", a0, a1, a2, a3); }
NAVNET(jint, getFile)(JNIEnv *e, jclass c, jobject a0, jobject a1, jstring a2, jstring a3)
	{ return callInt(e, "getFile", "(Lcom/ti/eps/navnet/ConnectionHandle;Lcom/ti/eps/navnet/OpHandle;Ljava/lang/String;Ljava/lang/String;)I", a0, a1, a2, a3); }
NAVNET(jint, mkDir)(JNIEnv *e, jclass c, jobject a0, jobject a1, jstring a2)
	{ return callInt(e, "mkDir", "(Lcom/ti/eps/navnet/ConnectionHandle;Lcom/ti/eps/navnet/OpHandle;Ljava/lang/String;)I", a0, a1, a2); }
NAVNET(jint, rmDir)(JNIEnv *e, jclass c, jobject a0, jobject a1, jstring a2)
	{ return callInt(e, "rmDir", "(Lcom/ti/eps/navnet/ConnectionHandle;Lcom/ti/eps/navnet/OpHandle;Ljava/lang/String;)I", a0, a1, a2); }
NAVNET(jint, deleteFile)(JNIEnv *e, jclass c, jobject a0, jobject a1, jstring a2)
	{ return callInt(e, "deleteFile", "(Lcom/ti/eps/navnet/ConnectionHandle;Lcom/ti/eps/navnet/OpHandle;Ljava/lang/String;)I", a0, a1, a2); }
NAVNET(jint, rename)(JNIEnv *e, jclass c, jobject a0, jobject a1, jstring a2, jstring a3)
	{ return callInt(e, "rename", "(Lcom/ti/eps/navnet/ConnectionHandle;Lcom/ti/eps/navnet/OpHandle;Ljava/lang/String;Ljava/lang/String;)I", a0, a1, a2, a3); }
NAVNET(jint, copyFile)(JNIEnv *e, jclass c, jobject a0, jobject a1, jstring a2, jstring a3)
	{ return callInt(e, "copyFile", "(Lcom/ti/eps/navnet/ConnectionHandle;Lcom/ti/eps/navnet/OpHandle;Ljava/lang/String;Ljava/lang/String;)I", a0, a1, a2, a3); }
NAVNET(jint, dirEnumInit)(JNIEnv *e, jclass c, jobject a0, jobject a1, jstring a2)
	{ return callInt(e, "dirEnumInit", "(Lcom/ti/eps/navnet/ConnectionHandle;Lcom/ti/eps/navnet/OpHandle;Ljava/lang/String;)I", a0, a1, a2); }
NAVNET(jint, dirEnumNext)(JNIEnv *e, jclass c, jobject a0, jbyteArray a1, jint a2, jobject a3)
	{ return callInt(e, "dirEnumNext", "(Lcom/ti/eps/navnet/OpHandle;[BILcom/ti/eps/navnet/FileAttributes;)I", a0, a1, a2, a3); }
NAVNET(jint, dirEnumDone)(JNIEnv *e, jclass c, jobject a0)
	{ return callInt(e, "dirEnumDone", "(Lcom/ti/eps/navnet/OpHandle;)I", a0); }
NAVNET(jint, getFileAttributes)(JNIEnv *e, jclass c, jobject a0, jobject a1, jstring a2, jobject a3)
	{ return callInt(e, "getFileAttributes", "(Lcom/ti/eps/navnet/ConnectionHandle;Lcom/ti/eps/navnet/OpHandle;Ljava/lang/String;Lcom/ti/eps/navnet/FileAttributes;)I", a0, a1, a2, a3); }
NAVNET(jint, installOS)(JNIEnv *e, jclass c, jobject a0, jobject a1, jstring a2, jobject a3)
	{ return callInt(e, "installOS", "(Lcom/ti/eps/navnet/NodeHandle;Lcom/ti/eps/navnet/OpHandle;Ljava/lang/String;Lcom/ti/eps/navnet/IntegerBox;)I", a0, a1, a2, a3); }
NAVNET(jint, getNodeScreen)(JNIEnv *e, jclass c, jobject a0, jobject a1, jbyteArray a2, jobject a3, jobject a4)
	{ return callInt(e, "getNodeScreen", "(Lcom/ti/eps/navnet/NodeHandle;Lcom/ti/eps/navnet/OpHandle;[BLcom/ti/eps/navnet/IntegerBox;Lcom/ti/eps/navnet/Rectangle;)I", a0, a1, a2, a3, a4); }
NAVNET(jint, getNodeInfo)(JNIEnv *e, jclass c, jobject a0, jobject a1, jobject a2)
	{ return callInt(e, "getNodeInfo", "(Lcom/ti/eps/navnet/NodeHandle;Lcom/ti/eps/navnet/OpHandle;Lcom/ti/eps/navnet/NodeInfo;)I", a0, a1, a2); }
NAVNET(jint, getCurrentTransport)(JNIEnv *e, jclass c, jobject a0)
	{ return callInt(e, "getCurrentTransport", "(Lcom/ti/eps/navnet/NodeHandle;)I", a0); }
NAVNET(jint, messageServiceStart)(JNIEnv *e, jclass c)
	{ return callInt(e, "messageServiceStart", "()I"); }
NAVNET(jint, messageServiceStop)(JNIEnv *e, jclass c)
	{ return callInt(e, "messageServiceStop", "()I"); }
NAVNET(jint, messageServiceRegister)(JNIEnv *e, jclass c, jint a0, jobject a1)
	{ return callInt(e, "messageServiceRegister", "(ILcom/ti/eps/navnet/MessageCallbackListener;)I", a0, a1); }
NAVNET(jint, getSessionHandle)(JNIEnv *e, jclass c, jobject a0, jobject a1)
	{ return callInt(e, "getSessionHandle", "(Lcom/ti/eps/navnet/NodeHandle;Lcom/ti/eps/navnet/IntegerBox;)I", a0, a1); }
NAVNET(jint, setSessionHandle)(JNIEnv *e, jclass c, jobject a0, jint a1)
	{ return callInt(e, "setSessionHandle", "(Lcom/ti/eps/navnet/NodeHandle;I)I", a0, a1); }
NAVNET(jint, login)(JNIEnv *e, jclass c, jobject a0, jobject a1, jstring a2, jstring a3, jobject a4, jobject a5)
	{ return callInt(e, "login", "(Lcom/ti/eps/navnet/NodeHandle;Lcom/ti/eps/navnet/OpHandle;Ljava/lang/String;Ljava/lang/String;Lcom/ti/eps/navnet/IntegerBox;Lcom/ti/eps/navnet/IntegerBox;)I", a0, a1, a2, a3, a4, a5); }
NAVNET(jint, loginServiceStart)(JNIEnv *e, jclass c, jobject a0)
	{ return callInt(e, "loginServiceStart", "(Lcom/ti/eps/navnet/LoginCallbackListener;)I", a0); }
NAVNET(jint, loginServiceStop)(JNIEnv *e, jclass c)
	{ return callInt(e, "loginServiceStop", "()I"); }
NAVNET(jint, registerNotifyCallback)(JNIEnv *e, jclass c, jobject a0)
	{ return callInt(e, "registerNotifyCallback", "(Lcom/ti/eps/navnet/NodeNotificationListener;)I", a0); }
NAVNET(jint, unregisterNotifyCallback)(JNIEnv *e, jclass c)
	{ return callInt(e, "unregisterNotifyCallback", "()I"); }
NAVNET(jint, sendRobotCommand)(JNIEnv *e, jclass c, jobject a0, jobject a1, jint a2, jlong a3)
	{ return callInt(e, "sendRobotCommand", "(Lcom/ti/eps/navnet/NodeHandle;Lcom/ti/eps/navnet/OpHandle;IJ)I", a0, a1, a2, a3); }
NAVNET(jint, sendManageHandheldCommand)(JNIEnv *e, jclass c, jobject a0, jobject a1, jbyteArray a2, jint a3, jbyteArray a4, jint a5, jobject a6)
	{ return callInt(e, "sendManageHandheldCommand", "(Lcom/ti/eps/navnet/NodeHandle;Lcom/ti/eps/navnet/OpHandle;[BI[BILcom/ti/eps/navnet/IntegerBox;)I", a0, a1, a2, a3, a4, a5, a6); }
