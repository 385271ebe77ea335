package com.baidu.dlna;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.baidu.common.log.Logger2;
import com.baidu.dlna.util.StorageUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.fourthline.cling.transport.impl.nano.NanoStreamServerConfigurationImpl;
import org.fourthline.cling.transport.impl.nano.NanoStreamServerImpl;
import org.json.JSONObject;
import org.jupnp.DefaultUpnpServiceConfiguration;
import org.jupnp.UpnpService;
import org.jupnp.UpnpServiceConfiguration;
import org.jupnp.UpnpServiceImpl;
import org.jupnp.binding.annotations.AnnotationLocalServiceBinder;
import org.jupnp.model.ValidationException;
import org.jupnp.model.meta.DeviceDetails;
import org.jupnp.model.meta.DeviceIdentity;
import org.jupnp.model.meta.LocalDevice;
import org.jupnp.model.meta.LocalService;
import org.jupnp.model.meta.ManufacturerDetails;
import org.jupnp.model.meta.ModelDetails;
import org.jupnp.model.types.UDADeviceType;
import org.jupnp.model.types.UDN;
import org.jupnp.model.types.UnsignedIntegerFourBytes;
import org.jupnp.support.avtransport.lastchange.AVTransportLastChangeParser;
import org.jupnp.support.lastchange.LastChange;
import org.jupnp.support.lastchange.LastChangeAwareServiceManager;
import org.jupnp.support.renderingcontrol.lastchange.RenderingControlLastChangeParser;
import org.jupnp.transport.impl.NetworkAddressFactoryImpl;
import org.jupnp.transport.spi.DatagramIO;
import org.jupnp.transport.spi.MulticastReceiver;
import org.jupnp.transport.spi.NetworkAddressFactory;
import org.jupnp.transport.spi.StreamServer;

/**
 * Owns the UPnP stack: a MediaRenderer device with AVTransport, RenderingControl and Discovery,
 * served over HTTP by NanoStreamServerImpl. The manifest's meta-data DLNA_BIND_ADDRESS, when set,
 * is the one address it binds, with no multicast; else it takes every usable LAN address.
 */
public class OpenDlnaService extends Service {
    private static final String TAG = "dlna_OpenDlnaService";

    UpnpService upnpService;
    LocalDevice localDevice;
    /**
     * Passed to the instance map, which records state changes into them; fireLastChange sends them
     * out.
     */
    final LastChange avTransportLastChange = new LastChange(new AVTransportLastChangeParser());
    final LastChange renderingControlLastChange = new LastChange(new RenderingControlLastChangeParser());
    Map<UnsignedIntegerFourBytes, AvTransportInstance> playersById;
    long runMinutes;
    /**
     * One thread runs startup, device registration, LastChange events and the ad query in
     * submission order, so the device is added only after startup has finished.
     */
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();

    /** Ads before a video: on until the ad switch server last said "off". */
    public static boolean isAdEnabled(Context context) {
        // Ads count as on until a switch answer has been stored.
        return StorageUtils.get(context, "dlna_ad_switch_key", true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built on the main thread before any worker task runs, so the tasks always find it set.
        playersById = new OpenDlnaInstanceMap(this, getApplicationContext(), 1,
                avTransportLastChange, renderingControlLastChange);
        // An empty or missing DLNA_BIND_ADDRESS means every usable LAN address, with multicast.
        upnpService = new UpnpServiceImpl(createConfiguration(metaData("DLNA_BIND_ADDRESS")));
        // Queued, not run here, so onCreate does not block on network setup.
        worker.execute(upnpService::startup);
        worker.execute(new AddDeviceTask(this));
        // The first event goes out one second after start, then one second after each run ends;
        // nothing is sent until localDevice is set.
        worker.scheduleWithFixedDelay(this::fireLastChange, 1, 1, TimeUnit.SECONDS);
        // The ad switch is asked at once, then every hour at a fixed rate.
        worker.scheduleAtFixedRate(new AdQueryTask(this), 0, 1, TimeUnit.HOURS);
        // Its own thread, so the per-minute count never waits behind the worker's tasks; the task
        // is given this executor too.
        ScheduledExecutorService counter = Executors.newSingleThreadScheduledExecutor();
        counter.scheduleAtFixedRate(new PlaybackCountTask(this, counter), 1, 1, TimeUnit.MINUTES);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; binding gets no binder.
        return null;
    }

    @Override
    public void onDestroy() {
        // Queued and periodic tasks stop first so none runs against a stack that is shutting down.
        worker.shutdownNow();
        upnpService.shutdown();
        super.onDestroy();
    }

    /**
     * Binds the three annotated service classes, each with its manager, into one MediaRenderer
     * device.
     */
    LocalDevice createLocalDevice() throws ValidationException {
        AnnotationLocalServiceBinder binder = new AnnotationLocalServiceBinder();
        LocalService avTransport = binder.read(AvTransportService.class);
        avTransport.setManager(new AvTransportServiceManager(this, avTransport, new AVTransportLastChangeParser()));
        LocalService renderingControl = binder.read(DlnaRenderingControl.class);
        renderingControl.setManager(new RenderingControlServiceManager(this, renderingControl,
                new RenderingControlLastChangeParser()));
        LocalService discovery = binder.read(Discovery.class);
        discovery.setManager(new ServiceInstanceManager(this, discovery));
        // Made once and stored, so controllers see the same UDN across restarts.
        String uuid = StorageUtils.get(this, "dlna_device_uuid_key", "");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            StorageUtils.put(this, "dlna_device_uuid_key", uuid);
        }
        return new LocalDevice(new DeviceIdentity(new UDN(uuid)), new UDADeviceType("MediaRenderer", 1),
                new DeviceDetails(getString(R.string.app_name), new ManufacturerDetails(Build.MANUFACTURER),
                        new ModelDetails(Build.MODEL)),
                new LocalService[]{avTransport, renderingControl, discovery});
    }

    /** Asks the server named by meta-data DLNA_AD_SWITCH_URL; it answers {"data":{"switch":"on|off"}}. */
    void fetchAdSwitch() {
        // Any failure, including a missing URL or bad JSON, leaves the stored switch as it was.
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(metaData("DLNA_AD_SWITCH_URL")).openConnection();
            try (InputStream in = connection.getInputStream()) {
                JSONObject data = new JSONObject(new String(in.readAllBytes(), "UTF-8")).optJSONObject("data");
                // Only an explicit "off" turns ads off; a missing data object or missing switch
                // field both count as on.
                boolean on = data == null || !"off".equals(data.optString("switch", "on"));
                Logger2.info(TAG, "ad switch " + on);
                StorageUtils.put(this, "dlna_ad_switch_key", on);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "fetchAdSwitch " + e);
        }
    }

    private void fireLastChange() {
        // Null until the device has been added; until then there is nothing to notify.
        if (localDevice != null) {
            for (LocalService service : localDevice.getServices()) {
                // Only managers that track LastChange send events; the others are skipped.
                if (service.getManager() instanceof LastChangeAwareServiceManager) {
                    ((LastChangeAwareServiceManager) service.getManager()).fireLastChange();
                }
            }
        }
    }

    private String metaData(String key) {
        try {
            Bundle meta = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Null when there is no meta-data at all, or when the key is absent or not a string.
            return meta == null ? null : meta.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static UpnpServiceConfiguration createConfiguration(final String bindAddress) {
        final boolean bound = !TextUtils.isEmpty(bindAddress);
        // Port 0 lets the system choose a free port for both stream and multicast responses.
        return new DefaultUpnpServiceConfiguration(0, 0, false) {
            @Override
            public StreamServer createStreamServer(NetworkAddressFactory factory) {
                // HTTP is served by NanoStreamServerImpl on the port the address factory holds.
                return new NanoStreamServerImpl(new NanoStreamServerConfigurationImpl(factory.getStreamListenPort()));
            }

            @Override
            public MulticastReceiver createMulticastReceiver(NetworkAddressFactory factory) {
                // When bound to one address there is no multicast receiver, so SSDP searches from
                // controllers are not heard.
                return bound ? null : super.createMulticastReceiver(factory);
            }

            @Override
            public DatagramIO createDatagramIO(NetworkAddressFactory factory) {
                // No datagram IO either, so the device sends no SSDP announcements.
                return bound ? null : super.createDatagramIO(factory);
            }

            @Override
            protected NetworkAddressFactory createNetworkAddressFactory(int streamPort, int multicastResponsePort) {
                if (!bound) {
                    return super.createNetworkAddressFactory(streamPort, multicastResponsePort);
                }
                return new NetworkAddressFactoryImpl(streamPort, multicastResponsePort) {
                    @Override
                    protected boolean isUsableNetworkInterface(NetworkInterface iface) throws Exception {
                        // Any interface that is up qualifies; the address check below picks out
                        // the one address.
                        return iface.isUp();
                    }

                    @Override
                    protected boolean isUsableAddress(NetworkInterface iface, InetAddress address) {
                        // Exact match on the text form, so the meta-data must be written the way
                        // getHostAddress prints it.
                        return address.getHostAddress().equals(bindAddress);
                    }
                };
            }
        };
    }
}
