/*
 * Answers UPnP AVTransport actions by looking up the AvTransportInstance for the requested
 * instance id and delegating to it. Each lookup goes through getInstance, so an unknown id fails
 * with INVALID_INSTANCE_ID before any work; capability and settings queries return fixed values
 * once the id is checked. Seek turns the UPnP time target into milliseconds, and setting a
 * transport URI wraps the URI and metadata in a new MediaInfo before handing it on.
 */
package com.baidu.dlna;

import com.baidu.common.DeviceUtils;

import java.util.Map;
import java.util.logging.Logger;

import org.jupnp.model.ModelUtil;
import org.jupnp.model.types.UnsignedIntegerFourBytes;
import org.jupnp.support.avtransport.AVTransportErrorCode;
import org.jupnp.support.avtransport.AVTransportException;
import org.jupnp.support.avtransport.AbstractAVTransportService;
import org.jupnp.support.lastchange.LastChange;
import org.jupnp.support.model.DeviceCapabilities;
import org.jupnp.support.model.MediaInfo;
import org.jupnp.support.model.PlayMode;
import org.jupnp.support.model.PositionInfo;
import org.jupnp.support.model.SeekMode;
import org.jupnp.support.model.StorageMedium;
import org.jupnp.support.model.TransportAction;
import org.jupnp.support.model.TransportInfo;
import org.jupnp.support.model.TransportSettings;

public class AvTransportService extends AbstractAVTransportService {

    final static private Logger logger = Logger.getLogger(AvTransportService.class.getName());

    /**
     * Supplied by the constructor and read on every action; the reference is kept as given, so
     * changes made to the map elsewhere are seen here.
     */
    private final Map<UnsignedIntegerFourBytes, AvTransportInstance> instances;

    public AvTransportService(LastChange lastChange, Map<UnsignedIntegerFourBytes, AvTransportInstance> instances) {
        super(lastChange);
        this.instances = instances;
    }

    protected Map<UnsignedIntegerFourBytes, AvTransportInstance> getInstances() {
        return instances;
    }

    @Override
    public UnsignedIntegerFourBytes[] getCurrentInstanceIds() {
        // The array is sized from size() and filled from keySet(), in the map's iteration order.
        UnsignedIntegerFourBytes[] instanceIds = new UnsignedIntegerFourBytes[getInstances().size()];
        int i = 0;
        for (UnsignedIntegerFourBytes id : getInstances().keySet()) {
            instanceIds[i++] = id;
        }
        return instanceIds;
    }

    @Override
    protected TransportAction[] getCurrentTransportActions(UnsignedIntegerFourBytes instanceId) throws AVTransportException {
        logger.info("remote msg getCurrentTransportActions");
        return getInstance(instanceId).getTransportActions();
    }

    @Override
    public DeviceCapabilities getDeviceCapabilities(UnsignedIntegerFourBytes instanceId) throws AVTransportException {
        // Called only to reject an unknown id; the result is a single NETWORK storage medium.
        getInstance(instanceId);
        return new DeviceCapabilities(new StorageMedium[]{StorageMedium.NETWORK});
    }

    @Override
    public MediaInfo getMediaInfo(UnsignedIntegerFourBytes instanceId) throws AVTransportException {
        return getInstance(instanceId).getMediaInfo();
    }

    @Override
    public PositionInfo getPositionInfo(UnsignedIntegerFourBytes instanceId) throws AVTransportException {
        return getInstance(instanceId).getPositionInfo();
    }

    @Override
    public TransportInfo getTransportInfo(UnsignedIntegerFourBytes instanceId) throws AVTransportException {
        return getInstance(instanceId).getTransportInfo();
    }

    @Override
    public TransportSettings getTransportSettings(UnsignedIntegerFourBytes instanceId) throws AVTransportException {
        // Same id check; play mode is reported as NORMAL.
        getInstance(instanceId);
        return new TransportSettings(PlayMode.NORMAL);
    }

    @Override
    public void next(UnsignedIntegerFourBytes instanceId) throws AVTransportException {
        getInstance(instanceId).playNext();
    }

    @Override
    public void pause(UnsignedIntegerFourBytes instanceId) throws AVTransportException {
        getInstance(instanceId).pause();
    }

    @Override
    public void play(UnsignedIntegerFourBytes instanceId, String speed) throws AVTransportException {
        getInstance(instanceId).play();
    }

    @Override
    public void previous(UnsignedIntegerFourBytes instanceId) {
        logger.info("### TODO: Not implemented: Previous");
    }

    @Override
    public void record(UnsignedIntegerFourBytes instanceId) {
        logger.info("### TODO: Not implemented: Record");
    }

    @Override
    public void seek(UnsignedIntegerFourBytes instanceId, String unit, String target) throws AVTransportException {
        // Resolving the instance first means an invalid id fails before the seek unit is parsed.
        AvTransportInstance instance = getInstance(instanceId);
        try {
            // valueOrExceptionOf throws IllegalArgumentException for an unknown unit; that, and
            // any mode other than REL_TIME or ABS_TIME, is reported as SEEKMODE_NOT_SUPPORTED.
            SeekMode seekMode = SeekMode.valueOrExceptionOf(unit);
            if (seekMode.equals(SeekMode.REL_TIME)) {
                // fromTimeString returns seconds, so a target of 00:01:30 becomes 90 s and seeks
                // to 90000 ms; both accepted modes pass this value to seekTo.
                instance.seekTo(ModelUtil.fromTimeString(target) * 1000);
            } else if (seekMode.equals(SeekMode.ABS_TIME)) {
                instance.seekTo(ModelUtil.fromTimeString(target) * 1000);
            } else {
                throw new IllegalArgumentException();
            }
        } catch (IllegalArgumentException ex) {
            throw new AVTransportException(
                    AVTransportErrorCode.SEEKMODE_NOT_SUPPORTED,
                    "Unsupported seek mode: " + unit
            );
        }
    }

    @Override
    public void setAVTransportURI(UnsignedIntegerFourBytes instanceId, String currentURI, String currentURIMetaData) throws AVTransportException {
        MediaInfo mediaInfo = new MediaInfo(currentURI, currentURIMetaData);
        // The screen is unlocked before the instance is given the new URI.
        DeviceUtils.unlockScreen();
        getInstance(instanceId).setUri(mediaInfo);
    }

    @Override
    public void setNextAVTransportURI(UnsignedIntegerFourBytes instanceId, String nextURI, String nextURIMetaData) throws AVTransportException {
        // Only the URI is passed on; the next item's metadata is not.
        getInstance(instanceId).setNextUri(nextURI);
    }

    @Override
    public void setPlayMode(UnsignedIntegerFourBytes instanceId, String newPlayMode) {
        logger.info("### TODO: Not implemented: SetPlayMode");
    }

    @Override
    public void setRecordQualityMode(UnsignedIntegerFourBytes instanceId, String newRecordQualityMode) {
        logger.info("### TODO: Not implemented: SetRecordQualityMode");
    }

    @Override
    public void stop(UnsignedIntegerFourBytes instanceId) throws AVTransportException {
        getInstance(instanceId).stop();
    }

    /**
     * Central id check for every action; a null lookup becomes AVTransportException with
     * INVALID_INSTANCE_ID instead of a NullPointerException in the caller.
     */
    protected AvTransportInstance getInstance(UnsignedIntegerFourBytes instanceId)
            throws AVTransportException {

        AvTransportInstance instance = getInstances().get(instanceId);
        if (instance == null)
            throw new AVTransportException(AVTransportErrorCode.INVALID_INSTANCE_ID);

        return instance;
    }

}
