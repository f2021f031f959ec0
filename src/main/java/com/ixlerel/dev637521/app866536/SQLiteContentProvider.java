/*
 * Abstract ContentProvider base whose only state is a private per-thread Boolean.
 */
package com.ixlerel.dev637521.app866536;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {
    private final ThreadLocal<Boolean> mApplyingBatch = new ThreadLocal<>();
}
