/*
 * Adapts jUPnP's audio rendering-control service to a map of AvTransportInstance players, one per
 * instance id, with only the Master channel supported. Each action first validates the channel
 * name, then looks up the player by id, and converts between the UPnP integer volume and the
 * player's volume, which is that integer divided by 100. The map is held by reference, so entries
 * added or removed elsewhere change which ids later calls accept.
 */
package com.baidu.dlna;

import java.util.Map;
import java.util.logging.Logger;

import org.jupnp.model.types.ErrorCode;
import org.jupnp.model.types.UnsignedIntegerFourBytes;
import org.jupnp.model.types.UnsignedIntegerTwoBytes;
import org.jupnp.support.lastchange.LastChange;
import org.jupnp.support.model.Channel;
import org.jupnp.support.renderingcontrol.AbstractAudioRenderingControl;
import org.jupnp.support.renderingcontrol.RenderingControlErrorCode;
import org.jupnp.support.renderingcontrol.RenderingControlException;

/**
 * Exposes each AvTransportInstance in the map as a rendering-control instance, keyed by instance id, with
 * a single Master channel.
 */
public class DlnaRenderingControl extends AbstractAudioRenderingControl {
    private static final Logger logger = Logger.getLogger(DlnaRenderingControl.class.getName());

    /**
     * Ids present here are the only ones any action accepts; the map is neither copied nor guarded
     * by this class.
     */
    private final Map<UnsignedIntegerFourBytes, AvTransportInstance> instances;

    public DlnaRenderingControl(LastChange lastChange, Map<UnsignedIntegerFourBytes,AvTransportInstance> instances) {
        super(lastChange);
        this.instances = instances;
    }

    protected Map<UnsignedIntegerFourBytes, AvTransportInstance> getInstances() {
        return instances;
    }

    @Override
    protected Channel[] getCurrentChannels() {
        return new Channel[] { Channel.Master };
    }

    @Override
    public UnsignedIntegerFourBytes[] getCurrentInstanceIds() {
        // The array is sized from the map first, and the ids come out in the map's key iteration
        // order.
        UnsignedIntegerFourBytes[] resultIds = new UnsignedIntegerFourBytes[getInstances().size()];
        int index = 0;
        for (UnsignedIntegerFourBytes element : getInstances().keySet()) {
            resultIds[index] = element;
            index += 1;
        }
        return resultIds;
    }

    @Override
    public boolean getMute(UnsignedIntegerFourBytes instanceId, String channelName) throws RenderingControlException {
        checkChannel(channelName);
        AvTransportInstance player = findInstance(instanceId);
        // Mute is reported as a volume of zero
        return player.getVolume() == 0D;
    }

    @Override
    public UnsignedIntegerTwoBytes getVolume(UnsignedIntegerFourBytes instanceId, String channelName) throws RenderingControlException {
        checkChannel(channelName);
        AvTransportInstance player = findInstance(instanceId);
        // The player's volume is scaled by 100 and truncated toward zero, so 0.755 gives 75 and
        // 0.999 gives 99.
        int volumeAsPercent = (int) (player.getVolume() * 100);
        logger.fine("Getting backend volume: " + volumeAsPercent);
        return new UnsignedIntegerTwoBytes(volumeAsPercent);
    }

    @Override
    public void setMute(UnsignedIntegerFourBytes instanceId, String channelName, boolean desiredMute) throws RenderingControlException {
        checkChannel(channelName);
        logger.fine("Setting backend mute to: " + desiredMute);
        AvTransportInstance player = findInstance(instanceId);
        // Mute is handed straight to the player, while getMute reads it back from the volume
        // alone.
        player.setMute(desiredMute);
    }

    @Override
    public void setVolume(UnsignedIntegerFourBytes instanceId, String channelName, UnsignedIntegerTwoBytes desiredVolume) throws RenderingControlException {
        // The channel is checked before the lookup, so a bad channel name is reported even when
        // the instance id is also unknown.
        checkChannel(channelName);
        // Dividing as a double keeps the fraction, so 40 gives 0.4 and 33 gives 0.33 rather than
        // 0.
        double desiredVolumePercent = (double)desiredVolume.getValue().longValue() / 100;
        logger.fine("Setting backend volume to: " + desiredVolumePercent);
        AvTransportInstance player = findInstance(instanceId);
        player.setVolume(desiredVolumePercent);
    }
    protected AvTransportInstance findInstance(UnsignedIntegerFourBytes instanceId)
            throws RenderingControlException {

        // A missing id becomes the standard invalid-instance error, so callers of findInstance
        // never receive null.
        AvTransportInstance player = getInstances().get(instanceId);

        if (player == null)
            throw new RenderingControlException(RenderingControlErrorCode.INVALID_INSTANCE_ID);

        return player;
    }

    protected void checkChannel(String channelName) throws RenderingControlException {
        Channel channel = getChannel(channelName);
        // Any channel the superclass resolves other than Master is rejected with
        // ARGUMENT_VALUE_INVALID.
        if (!channel.equals(Channel.Master)) {
            throw new RenderingControlException(
                    ErrorCode.ARGUMENT_VALUE_INVALID, "Unsupported audio channel: " + channelName
            );
        }
    }
}
