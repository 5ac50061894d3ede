package api;

/**
 * The watch manager an RCSP operation reports to.
 */
public interface IWatchManager {
}
