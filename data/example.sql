-- Example rows for the README and the tests.
INSERT INTO analysis VALUES (1, 'RepeatMask'), (2, 'Genscan'), (3, 'Blast');

INSERT INTO job VALUES
  (1, 'contig_1', 1, 101, '/out/1.out', '/out/1.err', '/out/1.obj', 0, 'SUCCESSFUL', '2026-12-01 09:50:00'),
  (2, 'contig_2', 1, 102, '/out/2.out', '/out/2.err', '/out/2.obj', 0, 'SUCCESSFUL', '2026-12-01 09:52:00'),
  (3, 'contig_3', 1, 103, '/out/3.out', '/out/3.err', '/out/3.obj', 0, 'SUCCESSFUL', '2026-12-01 09:55:00'),
  (4, 'contig_4', 1, 104, '/out/4.out', '/out/4.err', '/out/4.obj', 0, 'SUCCESSFUL', '2026-12-01 09:58:00'),
  (5, 'contig_5', 1, 105, '/out/5.out', '/out/5.err', '/out/5.obj', 0, 'SUCCESSFUL', '2026-12-01 10:00:00'),
  (6, 'contig_6', 1, 106, '/out/6.out', '/out/6.err', '/out/6.obj', 0, 'SUCCESSFUL', '2026-12-01 10:01:00'),
  (7, 'contig_7', 1, 107, '/out/7.out', '/out/7.err', '/out/7.obj', 2, 'FAILED', '2026-12-01 10:02:00'),
  (8, 'contig_8', 1, 108, '/out/8.out', '/out/8.err', '/out/8.obj', 1, 'FAILED', '2026-12-01 10:03:30'),
  (9, 'contig_9', 1, 109, '/out/9.out', '/out/9.err', '/out/9.obj', 3, 'FAILED', '2026-12-01 10:41:00'),
  (10, 'contig_10', 1, 110, '/out/10.out', '/out/10.err', '/out/10.obj', 0, 'RUNNING', '2026-12-01 10:45:00'),
  (11, 'contig_1', 2, 201, '/out/11.out', '/out/11.err', '/out/11.obj', 0, 'SUCCESSFUL', '2026-12-01 10:50:00'),
  (12, 'contig_2', 2, 202, '/out/12.out', '/out/12.err', '/out/12.obj', 0, 'SUCCESSFUL', '2026-12-01 10:51:00'),
  (13, 'contig_3', 2, 203, '/out/13.out', '/out/13.err', '/out/13.obj', 0, 'SUCCESSFUL', '2026-12-01 10:52:00'),
  (14, 'contig_4', 2, 204, '/out/14.out', '/out/14.err', '/out/14.obj', 0, 'SUCCESSFUL', '2026-12-01 10:53:00'),
  (15, 'contig_5', 2, 205, '/out/15.out', '/out/15.err', '/out/15.obj', 0, 'SUCCESSFUL', '2026-12-01 10:54:00'),
  (16, 'contig_6', 2, 206, '/out/16.out', '/out/16.err', '/out/16.obj', 0, 'SUCCESSFUL', '2026-12-01 10:55:00'),
  (17, 'contig_7', 2, 207, '/out/17.out', '/out/17.err', '/out/17.obj', 0, 'SUCCESSFUL', '2026-12-01 10:56:00'),
  (18, 'contig_8', 2, 208, '/out/18.out', '/out/18.err', '/out/18.obj', 0, 'SUCCESSFUL', '2026-12-01 10:57:00'),
  (19, 'contig_9', 2, 209, '/out/19.out', '/out/19.err', '/out/19.obj', 0, 'SUCCESSFUL', '2026-12-01 10:58:00'),
  (20, 'contig_10', 2, 210, '/out/20.out', '/out/20.err', '/out/20.obj', 0, 'SUCCESSFUL', '2026-12-01 10:59:00'),
  (21, 'contig_11', 2, 211, '/out/21.out', '/out/21.err', '/out/21.obj', 1, 'FAILED', '2026-12-01 11:00:00'),
  (22, 'contig_12', 2, NULL, NULL, NULL, NULL, 0, 'READY', '2026-12-01 11:01:00'),
  (23, 'contig_1', 3, NULL, NULL, NULL, NULL, 0, 'READY', '2026-12-01 11:02:00');

INSERT INTO clone_fragment VALUES (1, 1, 35000, 1), (2, 35001, 42000, 2);

INSERT INTO exon VALUES
  (1, 1, 120, 480, 1),
  (2, 1, 2210, 2390, 1),
  (4, 2, 500, 910, -1),
  (7, 2, 15040, 15200, -1),
  (8, 2, 20000, 20111, 1);
