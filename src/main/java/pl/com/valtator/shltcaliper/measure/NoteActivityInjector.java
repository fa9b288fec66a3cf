package pl.com.valtator.shltcaliper.measure;

@SuppressWarnings("unchecked") public final class NoteActivityInjector {
  /**
   * NoteActivity.onCreate reads volumeController right after injection, so this must run first.
   */
  public static void inject(NoteActivity host, VolumeController value) {
    host.volumeController = value;
  }
}
