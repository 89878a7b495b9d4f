package com.velreren.share.deliver;

/**
 * Optional share deliverer held by ShareConfig.
 */
public interface ShareDeliverer
{
}
