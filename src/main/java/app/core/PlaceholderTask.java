/*
 * Empty class whose instances PlaceholderTaskFactory creates for CipherBridge's object pool.
 */
package app.core;

class PlaceholderTask
{
}
