/*
 * Turns an integer bearing in degrees into one of eight compass abbreviations through a shared,
 * stateless FORMATTER instance.
 */
package app.camera2;

public final class Compass {
    public static final CompassFormatter FORMATTER = new CompassFormatter();

    public static final class CompassFormatter {
        public final String getDirection(int bearing) {
            // North wraps around zero: 339–359 and 0–22. Values outside 0–359 also land here when
            // they are ≤ 22 or ≥ 339, e.g. -5 or 400 give "N".
            if (bearing >= 339 || bearing <= 22) {
                return "N";
            }
            if (23 <= bearing && bearing < 69) {
                return "NE";
            }
            if (69 <= bearing && bearing < 114) {
                return "E";
            }
            if (114 <= bearing && bearing < 159) {
                return "SE";
            }
            if (159 <= bearing && bearing < 204) {
                return "S";
            }
            if (204 <= bearing && bearing < 249) {
                return "SW";
            }
            if (249 <= bearing && bearing < 294) {
                return "W";
            }
            // Past the earlier checks an integer bearing lies in 294–338, e.g. 300 gives "NW".
            return (294 > bearing || bearing >= 339) ? "" : "NW";
        }
    }
}
