// Stand-in for DCloud's uni-app runtime: the base class of a native module.
package io.dcloud.feature.uniapp.common;

public class UniModule {
}
