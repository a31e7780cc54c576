/*
 * Seven static factory methods each call one constructor of a platform or library type with their
 * arguments unchanged and return the new object. The class keeps no state, so calls may come in
 * any order. Five further static methods have empty bodies.
 */
package androidx.tracing;

import android.adservices.measurement.DeletionRequest;
import android.adservices.measurement.WebSourceParams;
import android.adservices.topics.GetTopicsRequest;
import android.net.Uri;

import dalvik.system.DelegateLastClassLoader;

import java.nio.file.FileSystemException;
import java.nio.file.FileSystemLoopException;
import java.util.Comparator;
import java.util.PriorityQueue;

/**
 * Static factories for platform API types.
 */
public final class ApiModelHelper {

    /**
     * For {@link android.adservices.measurement.DeletionRequest}.
     */
    public static DeletionRequest.Builder newDeletionRequestBuilder() {
        // A fresh builder is returned on each call, so callers never share one.
        return new DeletionRequest.Builder();
    }

    /**
     * For {@link android.adservices.measurement.WebSourceParams}.
     */
    public static WebSourceParams.Builder newWebSourceParamsBuilder(Uri uri) {
        // The uri is handed unchanged to the builder constructor.
        return new WebSourceParams.Builder(uri);
    }

    /**
     * For {@link android.adservices.topics.GetTopicsRequest}.
     */
    public static GetTopicsRequest.Builder newGetTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }

    /**
     * For {@link dalvik.system.DelegateLastClassLoader}.
     */
    public static DelegateLastClassLoader newDelegateLastClassLoader(String str, ClassLoader classLoader) {
        // The str argument is the loader's path, and DelegateLastClassLoader searches it before
        // delegating to classLoader.
        return new DelegateLastClassLoader(str, classLoader);
    }

    /**
     * For {@link java.nio.file.FileSystemException}.
     */
    public static FileSystemException newFileSystemException(String str) {
        // The str argument names the file the exception reports.
        return new FileSystemException(str);
    }

    /**
     * For {@link java.nio.file.FileSystemLoopException}.
     */
    public static FileSystemLoopException newFileSystemLoopException(String str) {
        return new FileSystemLoopException(str);
    }

    /**
     * For {@link java.util.PriorityQueue}.
     */
    public static PriorityQueue newPriorityQueue(Comparator comparator) {
        // Elements are ordered by comparator, and a null comparator makes the queue use the
        // elements' natural ordering.
        return new PriorityQueue(comparator);
    }

    // Empty stubs.
    public static void doNothing() {}

    public static void doNothing2() {}

    public static void doNothing3() {}

    public static void doNothing4() {}

    public static void doNothing5() {}
}
