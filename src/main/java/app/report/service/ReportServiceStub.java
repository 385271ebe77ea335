/*
 * Server side of the report service. On creation it reads product and device values from the
 * intent extras and schedules ReportSender, which supplies the connection and product topic
 * through ChannelSink. report publishes each request at QoS 1 on a topic made unique by a sequence
 * number and returns 6 at once. The result arrives later through the BillingCallback: 0 when the
 * broker confirms delivery, 2 if 20 seconds pass first. The latches and callbacks maps, keyed by
 * topic, tie each publish to its delivery and to a waiting worker from a four-thread pool.
 */
package app.report.service;

import android.content.Intent;
import android.util.Log;

import app.billing.BillingCallback;
import app.billing.IReportService;
import com.baidu.common.log.Logger2;
import app.billing.core.mqtt.MessageSink;
import app.billing.core.mqtt.MqttClientImpl;
import app.billing.core.mqtt.MqttConnection;
import app.billing.core.mqtt.ReportSender;
import app.billing.core.sched.Scheduler;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ReportServiceStub extends IReportService.Stub {
    /**
     * incrementAndGet makes the first sequence number 1, and each one is unique within this stub.
     */
    public final AtomicInteger requestSeq = new AtomicInteger(0);
    public volatile MqttConnection connection;
    public volatile String productTopic;
    public final String productId;
    public final String productSecret;
    public final String deviceId;
    public final String appVersion;
    public final MessageSink sink;
    public final Map<String, CountDownLatch> latches = new ConcurrentHashMap<>();
    public final Map<String, BillingCallback> callbacks = new ConcurrentHashMap<>();
    public final ExecutorService executor = Executors.newFixedThreadPool(4);

    public ReportServiceStub(Intent intent) {
        Logger2.log(Log.DEBUG, "new ReportServiceStub");
        this.sink = new ChannelSink();
        this.productId = intent.getStringExtra("pid");
        this.productSecret = intent.getStringExtra("ps");
        this.deviceId = intent.getStringExtra("did");
        this.appVersion = intent.getStringExtra("appver");
        Scheduler.get().post(this::startReport);
    }

    private void startReport() {
        ReportSender.send(this.productId, this.productSecret, this.deviceId, this.appVersion, this.sink);
    }

    @Override
    public int report(String request, BillingCallback callback) {
        // Returns 3 until ChannelSink.onConnected has stored a connection.
        if (this.connection == null) {
            return 3;
        }
        int seq = requestSeq.incrementAndGet();
        // With productTopic "t", seq 7 and productId "p", the topic is "$iot/t/user/report/7/p".
        // Locale.ROOT keeps the digits ASCII.
        String topic = String.format(Locale.ROOT, "$iot/%s/user/report/%d/%s", this.productTopic, seq, this.productId);
        try {
            Logger2.debugf("begin report publish=%d", request.length());
            publish(topic, request, callback);
            return 6;
        } catch (Exception e) {
            Logger2.log(Log.ERROR, e.toString());
        }
        // Drops the entries publish stored before it failed and ends its wait, so no timeout follows.
        callbacks.remove(topic);
        CountDownLatch latch = latches.remove(topic);
        if (latch != null) latch.countDown();
        return 1;
    }

    public final void publish(String topic, String payload, BillingCallback callback) throws Exception {
        CountDownLatch latch = new CountDownLatch(1);
        // Both entries are stored before publishing, so a fast delivery acknowledgement finds
        // them.
        latches.put(topic, latch);
        callbacks.put(topic, callback);
        // One waiting task per request; with four threads, a fifth wait queues until a thread
        // frees up.
        executor.execute(() -> awaitAck(latch, callback, topic));
        MqttClientImpl c = (MqttClientImpl) connection;
        // QoS 1, not retained. getBytes() encodes with the platform default charset.
        c.client.publish(topic, payload.getBytes(), 1, false);
    }

    private void awaitAck(CountDownLatch latch, BillingCallback callback, String topic) {
        try {
            latch.await(20, TimeUnit.SECONDS);
            // Still pending after the wait: report a timeout
            if (latch.getCount() > 0) {
                callback.onResult(2);
            }
            // Runs after both delivery and timeout, so a late onDelivered finds no entries and
            // does nothing.
            callbacks.remove(topic);
            latches.remove(topic);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Logger2.debugf("cb=%d,latch=%d", callbacks.size(), latches.size());
        }
    }

    public class ChannelSink implements MessageSink {
        @Override
        public void onConnected(MqttConnection c, String topic) {
            // Written before connection, which is the only field report checks, so the topic is
            // already set once the connection becomes visible.
            productTopic = topic;
            connection = c;
        }

        // The broker's acknowledgement answers the request published under this topic.
        @Override
        public void onDelivered(String topic) {
            CountDownLatch latch = latches.get(topic);
            BillingCallback callback = callbacks.get(topic);
            if (latch == null || callback == null) return;
            // Counting down before the callback means awaitAck sees a count of 0 and does not also
            // report 2.
            latch.countDown();
            try {
                callback.onResult(0);
            } catch (Exception e) {
                Logger2.log(Log.WARN, e.toString());
            }
        }
    }


}
