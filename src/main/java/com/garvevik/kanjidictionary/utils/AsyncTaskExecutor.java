package com.garvevik.kanjidictionary.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs doInBackground on a worker thread, then onPostExecute on the main thread.
 */
public abstract class AsyncTaskExecutor<Params> {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    @SuppressWarnings("unchecked")
    protected abstract Void doInBackground(Params... params);

    protected abstract void onPostExecute();

    @SafeVarargs
    public final void executeAsync(final Params... params) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                doInBackground(params);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute();
                    }
                });
            }
        });
    }
}
