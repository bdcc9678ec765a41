package app.core2;

/**
 * The type that app.fallback's PrimaryDefaults and SecondaryDefaults stand for; they call no
 * member of it, so it declares none.
 */
public interface DefaultsProvider {
}
