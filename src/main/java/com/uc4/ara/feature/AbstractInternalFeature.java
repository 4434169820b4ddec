package com.uc4.ara.feature;

/**
 * This class is an abstract class for internal features
 * 
 */

public abstract class AbstractInternalFeature extends AbstractPublicFeature {
}
