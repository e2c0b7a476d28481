package eightbitlab.com.blurview;

/**
 * Stand-in for BlurView's blur algorithm type (the library is not served by the registry).
 */
public interface BlurAlgorithm {
}
