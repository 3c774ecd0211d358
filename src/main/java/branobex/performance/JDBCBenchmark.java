/*
 * Declares an empty public class with no fields or methods.
 */
package branobex.performance;

public class JDBCBenchmark {
}
