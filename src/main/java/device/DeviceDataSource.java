/*
 * Marker interface with no methods; DeviceInfo implements it.
 */
package device;

public interface DeviceDataSource
{
}
