package com.velreNex.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 本地数据库等后台任务共用的线程池
 */
public class TaskExecutors {
	public static final Executor executor = Executors.newCachedThreadPool();
}
