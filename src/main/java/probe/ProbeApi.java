package probe;

/** Retrofit service made for each network probe address (LaunchActivity#probeNetwork). */
public interface ProbeApi {
}
