/*
 * Runs tasks on one shared pool reached through the single enum constant. The queue holds no
 * tasks, so each submit needs an idle or new thread. When the pool rejects a task, its thread
 * ceiling doubles and the task is submitted once more.
 */
package com.baidu.common.threads;

import com.baidu.common.log.Logger2;

import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 异步线程池，统一调用此接口做耗时操作
 */
public enum ThreadManager {

    
    instance;

    /**
     * Core size 0 lets every thread end after 30 idle seconds, and the ceiling starts at 25.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(0,
            25, 30L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(),//阻塞队列
            new ThreadNameFactory("roo_pool"));

    /**
     * 添加pool任务
     */
    public Future<?> submit(Runnable r) {
        Future<?> ft;
        try {
            ft = executor.submit(r);
        } catch (RejectedExecutionException e) {
            // 线程池已满，最大线程数翻倍后重试
            executor.setMaximumPoolSize(executor.getMaximumPoolSize() * 2); 
            ft = executor.submit(r);
        } catch(Exception ex) {
            Logger2.d("ThreadManager", ex.toString());
            // Callers get null when submission fails this way.
            ft = null;
        }
        return ft;
    }
}
