/*
 * Declares an empty service class whose jupnp annotations give it the id and type Discovery,
 * version 1, with no actions or state variables.
 */
package com.baidu.dlna;

import org.jupnp.binding.annotations.UpnpService;
import org.jupnp.binding.annotations.UpnpServiceId;
import org.jupnp.binding.annotations.UpnpServiceType;

@UpnpService(serviceId = @UpnpServiceId("Discovery"), serviceType = @UpnpServiceType(value = "Discovery", version = 1))
class Discovery {

}
