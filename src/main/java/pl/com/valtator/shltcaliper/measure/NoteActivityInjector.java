package pl.com.valtator.shltcaliper.measure;

@SuppressWarnings("unchecked") public final class NoteActivityInjector {
  /**
   * NoteActivity.onCreate reads presenter right after injection, so this must run first.
   */
  public static void inject(NoteActivity host, VolumeController value) {
    host.presenter = value;
  }
}
