/*
 * Creates a fresh PlaceholderTask on each create call for CipherBridge's pool.
 */
package app.core;

final class PlaceholderTaskFactory implements ObjectFactory {

 @Override
 public final Object create() {
   return new PlaceholderTask();
 }
}
