// Local stand-in for the base class of Fabric kits.
package io.fabric.sdk.android;

public abstract class Kit {
}
