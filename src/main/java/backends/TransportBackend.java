/*
 * Marker interface with no methods.
 */
package backends;

public interface TransportBackend {
}
