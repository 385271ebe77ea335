/*
 * Creates threads whose names join a fixed prefix and a per-factory counter, e.g. roo_pool : 0,
 * then roo_pool : 1.
 */
package com.baidu.common.threads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 新建线程，可自定义线程名
 */
public class ThreadNameFactory implements ThreadFactory {

    //线程计数
    private AtomicInteger threadCounter = new AtomicInteger();

    private final String namePrefix;

    public ThreadNameFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        // getAndIncrement gives each concurrent call a distinct number.
        thread.setName(namePrefix + " : " + threadCounter.getAndIncrement());

        return thread;
    }

}
