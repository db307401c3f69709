/**
 * Empty class with no fields, methods or constructors of its own.
 */
class Grafika$1 {
}
