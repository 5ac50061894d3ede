/*
 * Resolves host names for OkHttp with a time limit. The blocking InetAddress lookup runs on a new
 * thread for each call, while the caller waits at most timeoutSeconds. A timeout, a resolution
 * failure or an interruption all surface as UnknownHostException, with the original exception as
 * its cause. Example: with TimeoutDns(2), a lookup that would take 3 seconds fails after 2, and
 * its thread keeps running until the system resolver returns.
 */
package com.miletro.protect.mvp.model.remote;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;

/**
 * 按照客户指定的超时获取ip
 */
public class TimeoutDns implements Dns {
    /**
     * Whole seconds, passed straight to FutureTask.get.
     */
    private long timeoutSeconds;

    public TimeoutDns(long timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    @Override
    public List<InetAddress> lookup(final String hostname) throws UnknownHostException {
        try {
            // A null hostname throws outside the inner try, so the outer catch passes the
            // exception to the caller unchanged.
            if (hostname == null) throw new UnknownHostException("hostname == null");
            try {
                FutureTask<List<InetAddress>> dnsLookup = new FutureTask<>(new Callable<List<InetAddress>>() {
                    @Override
                    public List<InetAddress> call() throws Exception {
                        return Arrays.asList(InetAddress.getAllByName(hostname));
                    }
                });
                // Each lookup starts a fresh thread; nothing pools these threads.
                new Thread(dnsLookup).start();
                // 最多阻塞timeoutSeconds秒
                List<InetAddress> lookup = dnsLookup.get(timeoutSeconds, TimeUnit.SECONDS);
                return lookup;
            } catch (Exception e) { // 超时、解析失败或被中断
                UnknownHostException unknownHostException =
                        new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        } catch (Throwable thrown) {
            throw thrown;
        }
    }
}
