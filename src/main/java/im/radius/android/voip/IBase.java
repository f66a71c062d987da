/*
 * Marker interface; resumed activities implementing it may start the SIP service.
 */
package im.radius.android.voip;

public interface IBase {
}
